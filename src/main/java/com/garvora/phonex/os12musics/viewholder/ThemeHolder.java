/*
 * Shows one theme card in a theme picker: preview image, name, price or purchased label, a star
 * rating with its count, and a tick on the theme in use. The constructor sizes the card from the
 * screen width, tints the rating stars, and reads the saved theme's type, value and key from
 * ThemePreferences. bind fills the card and decides the tick by comparing the theme with those
 * saved values. It coordinates with the other cards through a static flag on ThemeOS12MFragment.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.fragmentos12.ThemeOS12MFragment;
import com.garvora.phonex.os12musics.model.Theme;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;

public class ThemeHolder extends RecyclerView.ViewHolder {

    private ImageView themeImage;
    private TextView nameText;
    private ImageView tickImage;
    private MediumOS12MTextView priceText;
    private RatingBar ratingBar;
    private MediumOS12MTextView rateCountText;
    private String selectedValue, selectedKey;
    private int selectedTypeId;

    public ThemeHolder(View view) {
        super(view);

        int screenWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int margin = (int) view.getResources().getDimension(R.dimen.margin_12dp);
        // The height is 16/9 of half the screen width minus a margin, with the multiplication done
        // before the truncating division. A 1080 px screen with a 36 px margin gives 16 * (540 -
        // 36) / 9 = 896 px.
        params.height = 16 * ((screenWidth / 2) - margin) / 9;
        view.setLayoutParams(params);

        themeImage = view.findViewById(R.id.imgThemeOS12M);
        nameText = view.findViewById(R.id.txtNameThemeOS12M);
        tickImage = view.findViewById(R.id.imageTickOS12M);
        priceText = view.findViewById(R.id.txtPriceOS12M);
        ratingBar = view.findViewById(R.id.ratingBar);
        rateCountText = view.findViewById(R.id.txtNumberRateOS12M);

        // In a RatingBar's layer list, index 0 is the background and index 2 the filled progress.
        // Both are tinted with SRC_ATOP so each keeps its star shape, and layer 1, the secondary
        // progress, is left as it is.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

        stars.getDrawable(0).setColorFilter(Color.parseColor("#B0B0B6"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(view.getContext(), R.color.colorYellow),
                PorterDuff.Mode.SRC_ATOP);

        initExtras();

        priceText.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());

        // The selection is read once per holder, so a holder keeps the theme that was saved when
        // the holder was created.
        selectedTypeId = ThemePreferences.getInstance().getThemeType(view.getContext());
        selectedValue = ThemePreferences.getInstance().getThemeValue(view.getContext());
        selectedKey = ThemePreferences.getInstance().getThemeKey(view.getContext());
    }

    public void initExtras() {

    }

    public void bind(Theme theme) {

        if (theme.isPurchased()) {
            // Purchased themes show a fixed label instead of the price string.
            priceText.setText("Purchased");
        } else {
            priceText.setText(theme.getPrice());
        }

        // A step of 0.1 lets fractional ratings such as 4.3 show as partial stars instead of
        // snapping to the default half-star step.
        ratingBar.setStepSize(0.1f);
        ratingBar.setRating(theme.getRating());
        // The count is wrapped in parentheses, so 128 shows "(128)".
        rateCountText.setText("(" + theme.getRateCount() + ")");

        // The theme's image name is resolved to a drawable resource id, and Glide loads that
        // resource into the preview.
        Glide.with(itemView.getContext())
                .load(AppUtils.getDrawableId(theme.getImageName(), itemView.getContext()))
                .into(themeImage);

        nameText.setText(theme.getName());

        // selectedThemeTicked is static and is set by the first matching bind. After that, every
        // bound card shows no tick until the flag is reset.
        if (!ThemeOS12MFragment.selectedThemeTicked) {

            // When the saved type id is -1 the card is matched by key. Any other type id is
            // matched by value.
            if (selectedTypeId == -1) {

                if (selectedKey.equals(theme.getKey())) {
                    tickImage.setVisibility(View.VISIBLE);

                    // The flag is set only on a match, so each card bound before the match was
                    // explicitly given an invisible tick.
                    ThemeOS12MFragment.selectedThemeTicked = true;

                } else {
                    tickImage.setVisibility(View.INVISIBLE);
                }

            } else {

                if (selectedValue.equals(theme.getValue())) {

                    ThemeOS12MFragment.selectedThemeTicked = true;
                    tickImage.setVisibility(View.VISIBLE);

                } else {
                    tickImage.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            tickImage.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Holds a library menu entry: an icon, a name, a divider and a container whose background follows
 * the theme. The divider is tinted once at construction. bind reads ThemeManager again on every
 * call to set the name color, the icon tint and the container background, so a rebind picks up a
 * theme change.
 */
package com.garvora.phonex.os12musics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.model.LibraryItem;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;

public class LibraryHolder extends RecyclerView.ViewHolder {

    public MediumOS12MTextView nameText;
    public ImageView imageView;
    public RelativeLayout container;
    private View lineView;

    public LibraryHolder(View view) {
        super(view);

        imageView = view.findViewById(R.id.imgDetailOS12M);
        lineView = view.findViewById(R.id.lineLibraryOS12M);
        container = view.findViewById(R.id.relative_1);
        nameText = view.findViewById(R.id.txtNameLibraryOS12M);

        lineView.setBackgroundColor(ThemeManager.getInstance().getLineColor());
    }
    public void bind(LibraryItem libraryItem){

        nameText.setText(libraryItem.getName());
        imageView.setImageResource(libraryItem.getIconRes());
        nameText.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        // The icon gets the same secondary text color as the name, so both change together.
        imageView.setColorFilter(ThemeManager.getInstance().getSecondaryTextColor());

        // The theme's background style is passed to AppUtils.getDrawableId with the view's
        // context, and the resource id it returns becomes the container's background.
        int backgroundRes = AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(), lineView.getContext());
        container.setBackgroundResource(backgroundRes);
    }
}

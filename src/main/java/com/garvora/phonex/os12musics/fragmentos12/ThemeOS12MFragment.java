/*
 * Shows the available themes as a two-column grid under a header coloured by the current theme,
 * with a back control. onViewCreated paints the colours, builds the adapter and loads the themes,
 * and then setupListeners gives the adapter its click listener. A tap sends the theme to a reload
 * dialog; a long press vibrates and previews the theme's colour in a centred dialog. Themes come
 * from ThemeStorage, which is seeded from ThemeLibrary whenever it holds nothing.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.ThemeAdapter;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.data.ThemeLibrary;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogReloadThemeOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogShowThemeOS12M;
import com.garvora.phonex.os12musics.model.Theme;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.preference.theme.ThemeStorage;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;

import java.util.ArrayList;

import me.yokeyword.swipebackfragment.SwipeBackFragment;

public class ThemeOS12MFragment extends SwipeBackFragment implements View.OnClickListener {

    @BindView(R.id.txtTitle)
    BoldOS12MTextView txtTitle;
    @BindView(R.id.txtBackLibraryOS12M)
    LightOS12MTextView txtBackLibrary;
    @BindView(R.id.imgBackGroundOS12M)
    ImageView imgBackground;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeBackground;
    @BindView(R.id.linearBackLibraryOS12M)
    LinearLayout linearBackLibrary;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.relative_1)
    RelativeLayout relativeHeader;
    /**
     * Passed to ThemeAdapter by reference, so loadThemes clears and refills it instead of
     * replacing it.
     */
    private ArrayList<Theme> themes;
    private ThemeAdapter themeAdapter;
    /**
     * Set by ThemeHolder once it has ticked the card of the selected theme. Static, so every
     * instance shares it. It is set to false each time the views are initialised.
     */
    public static boolean selectedThemeTicked;

    public ThemeOS12MFragment() {
        // Required empty public constructor
    }

    public static ThemeOS12MFragment newInstance() {
        ThemeOS12MFragment fragment = new ThemeOS12MFragment();
        return fragment;
    }

    /**
     * selectedThemeTicked returns to false on every view creation, after the adapter is built and
     * filled.
     */
    private void initViews() {
        applyTheme();
        setupRecycler();
        selectedThemeTicked = false;
    }

    /**
     * Same colouring as the song screen but without a sort control. The white-background and
     * green-accent case gives a gradient header with white text and a white back icon, overriding
     * the colours set just before.
     */
    private void applyTheme() {
        if (ThemePreferences.getInstance().getBackgroundType(getContext()) == 1) {
            AppUtils.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        txtTitle.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtBackLibrary.setTextColor(ThemeManager.getInstance().getAccentColor());
        IconUtils.setIcon(imgBack, R.drawable.ic_back_red_os12);

        if (ThemeManager.getInstance().getBackgroundColor() == Color.WHITE && ThemeManager.getInstance().getAccentColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            relativeHeader.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
            txtBackLibrary.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        } else {
            relativeHeader.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
    }

    private void setupRecycler() {
        // Two columns, so the themes are laid out two to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        themes = new ArrayList<>();
        themeAdapter = new ThemeAdapter(themes);
        recyclerView.setAdapter(themeAdapter);
        loadThemes();
        RecyclerOverScroll.setUpOverScroll(recyclerView);
    }

    /**
     * Needs themeAdapter from setupRecycler, so it must run after initViews.
     */
    private void setupListeners() {
        linearBackLibrary.setOnClickListener(this);
        themeAdapter.setClickListener(new ThemeAdapter.ThemeClickListener() {
            @Override
            public void onThemeLongClick(Theme theme) {
                // getActivity() must be attached here. The Vibrator buzzes for 50 milliseconds
                // before the preview appears.
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                // Only the theme's colour is passed to the preview dialog.
                final CustomDialogShowThemeOS12M showThemeDialog = new CustomDialogShowThemeOS12M(getContext(), theme.getColorTheme());
                showThemeDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                showThemeDialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
                showThemeDialog.show();
            }

            @Override
            public void onThemeClick(Theme theme, int position) {
                // The ad count is updated after the reload dialog has been shown.
                applyThemeItem(theme);
                AdLoader.showInterstitialByCount(getContext(), true, "KEY_ITEMCLICKTHIEME", 1, 3);
            }
        });
    }

    private void prepareData() {
    }

    public void applyThemeItem(Theme theme) {
        // An empty font name passes theme index -1 and any other name passes 1. getFontTheme() must not
        // return null.
        if (theme.getFontTheme().equals(""))
            showReloadDialog(theme.getBackgroundTheme(), theme.getFontTheme(), theme.getColorTheme(), -1);
        else
            showReloadDialog(theme.getBackgroundTheme(), theme.getFontTheme(), theme.getColorTheme(), 1);
    }

    /**
     * The dialog constructor takes colour, background, font and index in that order, which differs
     * from this method's parameter order.
     */
    public void showReloadDialog(String backgroundTheme, String fontTheme, String colorTheme, int themeIndex) {
        CustomDialogReloadThemeOS12M reloadThemeDialog = new CustomDialogReloadThemeOS12M(getActivity(),
                colorTheme, backgroundTheme, fontTheme, themeIndex);
        // Window attributes are set before show, so the dialog opens at the bottom with
        // animation_up.
        reloadThemeDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        reloadThemeDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        reloadThemeDialog.show();
    }


    /**
     * Uses the stored themes when there are any. Otherwise it copies ThemeLibrary.getThemes() into
     * themes, then saves and commits that list, so the next load reads from storage. For example,
     * a first run with nothing stored saves the library list, and a later run skips the library.
     */
    public void loadThemes() {
        themes.clear();

        ArrayList<Theme> storedTheme = ThemeStorage.getInstance().getThemes();

        if (storedTheme == null || storedTheme.size() == 0) {
            themes.addAll(ThemeLibrary.getThemes());
            ThemeStorage.getInstance().saveThemes(themes);
            ThemeStorage.getInstance().commit();
        } else {
            themes.addAll(storedTheme);
        }

        // The adapter holds this same list, so this notify is what displays the new contents.
        themeAdapter.notifyDataSetChanged();
    }


    /**
     * Only the back control is registered; it runs the activity's back handling and then AdLoader.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBackLibraryOS12M:
                getActivity().onBackPressed();
                AdLoader.showInterstitialByCount(getContext(), false, "KEY_BACK", 1, 3);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_theme_os12m, container, false);
        // Fills the @BindView fields through ThemeOS12MFragment_ViewBinding before onViewCreated
        // uses them.
        ButterKnife.bind(this, v);
        return attachToSwipeBack(v);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareData();
        // setupListeners calls into themeAdapter, which initViews creates, so initViews has to run
        // first.
        initViews();
        setupListeners();
    }
}

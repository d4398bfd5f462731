/*
 * Displays a preview image for a named theme in a borderless dialog. The constructor sets the
 * layout, binds the image view, then has Glide load the drawable that matches the theme name into
 * it.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.utils.AppUtils;

public class CustomDialogShowThemeOS12M extends Dialog {
    @BindView(R.id.imgShowThemeOS12M)
    ImageView imgShowTheme;
    private String themeName;

    public CustomDialogShowThemeOS12M(Context context, String themeName) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_show_theme_os12m);
        this.themeName = themeName;
        ButterKnife.bind(this);
        // Must run after binding, because Glide loads into imgShowTheme, which binding assigns.
        loadThemeImage();
    }

    private void loadThemeImage() {
        // The drawable id is looked up from the theme name.
        Glide
                .with(getContext())
                .load(AppUtils.getDrawableId(themeName, getContext()))
                .into(imgShowTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(layoutParams.width, layoutParams.height);
    }
}

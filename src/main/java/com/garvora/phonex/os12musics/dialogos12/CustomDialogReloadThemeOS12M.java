/*
 * Asks the user to confirm a theme change. On confirm it saves the chosen theme index, colour,
 * background and font to ThemePreferences, then restarts the calling activity so that it rebuilds
 * with them. The constructor stores the four choices, binds the views, colours the texts and
 * divider with the current accent and line colours, and attaches both click handlers. Cancelling
 * only closes the dialog.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;

public class CustomDialogReloadThemeOS12M extends Dialog {
    @BindView(R.id.relativeReloadOS12M)
    RelativeLayout relativeReload;
    @BindView(R.id.txtCancelDialogOS12M)
    MediumOS12MTextView txtCancelDialog;
    @BindView(R.id.relativeBlurOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.txtChangeThemeOS12M)
    MediumOS12MTextView txtChangeTheme;
    @BindView(R.id.view_1)
    View view;
    private Activity activity;
    private String colorTheme;
    private String backgroundTheme;
    private String fontTheme;
    private int themeIndex;

    /**
     * The activity serves as the dialog's context and is the one restarted on confirm.
     */
    public CustomDialogReloadThemeOS12M(Activity activity, String colorTheme, String backgroundTheme, String fontTheme, int themeIndex) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_reload_os12m);
        ButterKnife.bind(this);
        this.activity = activity;
        this.colorTheme = colorTheme;
        this.backgroundTheme = backgroundTheme;
        this.fontTheme = fontTheme;
        this.themeIndex = themeIndex;
        init();
    }

    private void init() {
        applyTheme();
        relativeReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four preferences are written before the restart so the relaunched activity
                // reads the new values.
                ThemePreferences.getInstance().setThemeIndex(getContext(), themeIndex);
                ThemePreferences.getInstance().setColorTheme(getContext(), colorTheme);
                ThemePreferences.getInstance().setBackgroundTheme(getContext(), backgroundTheme);
                ThemePreferences.getInstance().setFontTheme(getContext(), fontTheme);
                // Calling finish and then startActivity with the same intent relaunches the
                // activity; the dialog is dismissed afterwards.
                activity.finish();
                activity.startActivity(activity.getIntent());
                dismiss();
            }
        });
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void applyTheme() {
        // Both action texts take the accent colour, and the divider takes the theme's line colour.
        txtCancelDialog.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtChangeTheme.setTextColor(ThemeManager.getInstance().getAccentColor());
        view.setBackgroundColor(ThemeManager.getInstance().getLineColor());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied on first show: a transparent window background, full width and content height.
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(layoutParams.width, layoutParams.height);
    }
}

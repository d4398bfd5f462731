/*
 * Builds a confirmation dialog whose content is set, bound, themed and wired in the constructor,
 * so every view is ready before the first show. Tapping delete removes the song by its numeric id
 * through AppUtils, then starts RemoveSongTask on the stored path and forwards the task's result
 * to the registered listener. Cancel and rlTouch only dismiss. onCreate runs on the first show and
 * makes the window transparent and full screen.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.task.RemoveSongTask;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;

/**
 * Bottom-sheet style dialog that asks before deleting one song. The caller supplies the song's
 * path and id and the type of the list it was shown in, and learns the outcome, with that list
 * type, through OnDeleteListener.
 */
public class CustomDialogDeleteOS12M extends Dialog {

    @BindView(R.id.relativeBlurOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.relativeDeleteOS12M)
    RelativeLayout relativeDelete;
    @BindView(R.id.txtCancelDialogOS12M)
    MediumOS12MTextView txtCancelDialog;
    @BindView(R.id.txtDeleteOS12M)
    MediumOS12MTextView txtDelete;
    @BindView(R.id.rlTouchOS12M)
    RelativeLayout rlTouch;
    @BindView(R.id.view_1)
    View view;
    /**
     * Kept for the delete calls, which run later on click.
     */
    private Context context;
    private String path;
    private String listType;
    private int songId;

    private OnDeleteListener listener;


    /**
     * isDeleted comes from RemoveSongTask; listType and path are the constructor's values, passed
     * back unchanged.
     */
    public interface OnDeleteListener {
        void onSongDeleted(String listType, String path, boolean isDeleted);
    }

    public CustomDialogDeleteOS12M(Context context, String path, String listType, int songId) {
        super(context);
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_delete_os12m);
        // Binding needs the content view set just above, and initListeners below relies on the
        // bound fields.
        ButterKnife.bind(this);
        this.context = context;
        this.path = path;
        this.listType = listType;
        this.songId = songId;
        initListeners();
    }

    private void initListeners() {
        applyTheme();

        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int id widens into a one-element long array, the form passed to
                // AppUtils.deleteSongs.
                final long[] songIds = {songId};
                AppUtils.deleteSongs(context, songIds);
                new RemoveSongTask(path, context, new RemoveSongTask.RemoveCallback() {
                    @Override
                    public void onRemoved(boolean isDeleted) {
                        // listener is dereferenced without a check, so setListener must be called
                        // before the user can tap delete.
                        listener.onSongDeleted(listType, path, isDeleted);
                    }
                }).execute();
                // Dismissal does not wait for RemoveSongTask. onRemoved may therefore arrive after
                // the dialog is gone.
                dismiss();
            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // rlTouch dismisses exactly like cancel, without deleting.
        rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The panel and the cancel button share one drawable, looked up from the theme's background
     * style; both text colours and the divider's line colour come from ThemeManager.
     */
    private void applyTheme() {
        relativeBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(),getContext()));
        txtCancelDialog.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(),getContext()));
        txtCancelDialog.setTextColor(ThemeManager.getInstance().getTextColor());
        txtDelete.setTextColor(ThemeManager.getInstance().getTextColor());
        view.setBackgroundColor(ThemeManager.getInstance().getLineColor());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own themed backgrounds show;
        // MATCH_PARENT in both directions makes the dialog span the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Replaces any earlier listener; only the last one set receives the result.
     */
    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}

/*
 * Shows one playlist's art, name and song count above rename and remove actions. Remove dismisses,
 * deletes the playlist by name from the SettingsManager singleton, saves, and notifies the
 * listener. Rename opens a second AlertDialog with an EditText prefilled with the name; its OK
 * renames by the old name, saves and notifies. Both actions read the playlist given to the
 * constructor and the listener from setListener, so that listener must be set before either action
 * is tapped.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppFonts;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;

public class CustomDialogPlaylistOS12M extends Dialog
{

    @BindView(R.id.imgSongOS12M)
    ImageView imgSong;
    @BindView(R.id.txtNameSongOS12M)
    MediumOS12MTextView txtNameSong;
    @BindView(R.id.txtNumberPlaylistOS12M)
    LightOS12MTextView txtNumberPlaylist;
    @BindView(R.id.txtCancelDialogOS12M)
    MediumOS12MTextView txtCancelDialog;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativeBlurOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.relativeRemoveOS12M)
    RelativeLayout relativeRemove;
    @BindView(R.id.rlRenamePlaylistOS12M)
    RelativeLayout relativeRename;
    @BindView(R.id.txtRemoveOS12M)
    MediumOS12MTextView txtRemove;
    @BindView(R.id.txtRenameOS12M)
    MediumOS12MTextView txtRename;
    @BindView(R.id.imgRemoveOS12M)
    ImageView imgRemove;
    @BindView(R.id.imgRenameOS12M)
    ImageView imgRename;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_2)
    View view2;

    private CustomDialogBlurSongOS12M.SongActionListener songActionListener;
    private OnPlaylistChangeListener listener;
    /**
     * Used for Glide and for the rename dialog's builder and inflater.
     */
    private Context context;
    private Playlist playlist;

    /**
     * Neither callback carries data; the change is already saved in SettingsManager when they
     * fire.
     */
    public interface OnPlaylistChangeListener
    {
        void onPlaylistRenamed();

        void onPlaylistRemoved();
    }

    public CustomDialogPlaylistOS12M(Context context, Playlist playlist) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_playlist_os12m);
        this.context = context;
        this.playlist = playlist;
        // Bound after setContentView so the views exist; initViews and the click listeners then
        // depend on the bound fields.
        ButterKnife.bind(this);

        initViews();
        setClickListeners();
    }

    /**
     * Disabling only stops clicks; the swap between two fixed colours gives the visible cue.
     */
    private void setEnabledState(MediumOS12MTextView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setTextColor(Color.parseColor(enabled ? "#E91E63" : "#ADADAF"));
    }

    private void setClickListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        relativeRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename dialog is a separate window built from context, so it stays up after
                // this dialog is dismissed on the next line.
                showRenameDialog();
                dismiss();
            }
        });
        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the playlist is removed; removal is by name, and
                // savePlaylists persists the changed set.
                dismiss();
                SettingsManager.getInstance(AppControllerIPlayer.getInstance()).removePlaylist(playlist.getName());
                SettingsManager.getInstance(AppControllerIPlayer.getInstance()).savePlaylists();
                listener.onPlaylistRemoved();
            }
        });
    }

    private void initViews() {
        applyTheme();
        loadPlaylistInfo();
    }

    private void applyTheme() {
        // The name is fixed to black, while the other texts follow the theme colour.
        txtNameSong.setTextColor(Color.BLACK);
        txtNumberPlaylist.setTextColor(ThemeManager.getInstance().getTextColor());
        txtRemove.setTextColor(ThemeManager.getInstance().getTextColor());
        txtRename.setTextColor(ThemeManager.getInstance().getTextColor());
        IconUtils.setIcon(imgRemove, R.drawable.ic_delete_os12);
        IconUtils.setIcon(imgRename, R.drawable.ic_share_os12);
        relativeBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(),getContext()));
        // A fixed top-rounded shape, independent of the theme style used for the outer background.
        relativeLayout.setBackgroundResource(R.drawable.shape_rectangle_top_os12);
        view.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        view2.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        txtCancelDialog.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getBackgroundStyle(),getContext()));
        txtCancelDialog.setTextColor(ThemeManager.getInstance().getTextColor());
    }

    public void showRenameDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with no parent, so the root's XML layout parameters are not applied; the
        // builder hosts the view.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.item_create_album_os12m, null);

        final EditText edtName = dialogView.findViewById(R.id.edtNameOS12M);
        edtName.setTypeface(AppFonts.typeface);
        edtName.setText(this.playlist.getName());
        // Puts the cursor after the prefilled name, e.g. at position 4 for "Rock", so typing
        // appends.
        edtName.setSelection(edtName.getText().length());

        final MediumOS12MTextView cancelButton = dialogView.findViewById(R.id.btnCancelOS12M);
        final MediumOS12MTextView okButton = dialogView.findViewById(R.id.btnOkOS12M);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // Asks for the soft keyboard to open along with the dialog.
        dialog.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );

        // Enable/Disable OK button based on text content
        edtName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // The prefill from setText ran before this watcher was attached, which is why OK needs
            // an explicit initial state below; re-typing the same name still enables OK.
            @Override
            public void afterTextChanged(Editable s) {
                // Enable OK button if there's text, disable if empty
                setEnabledState(okButton, !TextUtils.isEmpty(s));
            }
        });

        // Closes only the rename dialog; nothing is saved.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old name is read at click time and the new one is the field text as typed,
                // e.g. "Rock" to "Rock 2"; the watcher only ensures it is not empty.
                SettingsManager.getInstance(AppControllerIPlayer.getInstance()).renamePlaylist(playlist.getName(), edtName.getText().toString());
                SettingsManager.getInstance(AppControllerIPlayer.getInstance()).savePlaylists();
                listener.onPlaylistRenamed();
                dialog.dismiss();
            }
        });

        // Initial state: OK button stays disabled until the name is edited
        setEnabledState(okButton, false);

        // A transparent window shows only the inflated layout's own background, and wrap content
        // keeps the dialog at the layout's size.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void setSongActionListener(CustomDialogBlurSongOS12M.SongActionListener listener) {
        this.songActionListener = listener;
    }

    public void setListener(OnPlaylistChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the Glide request by whether the playlist has an image: with one, it loads it and
     * falls back to the error drawable on failure; without one, it loads that drawable directly.
     * Both are resized to 200 by 200 pixels before going into imgSong. The count line is the list
     * size plus " songs", e.g. "3 songs".
     */
    public void loadPlaylistInfo() {
        (playlist.getImage() != null
                ? Glide.with(context).load(playlist.getImage()).error(R.drawable.ic_error_song_os12).override(200, 200)
                : Glide.with(context).load(R.drawable.ic_error_song_os12).override(200, 200)).into(imgSong);
        txtNameSong.setText(playlist.getName());
        txtNumberPlaylist.setText(playlist.getSongs().size() + " songs");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full screen width, content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

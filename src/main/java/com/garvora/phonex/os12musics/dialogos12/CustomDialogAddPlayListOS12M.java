/*
 * Shows a blurred dialog that lists every song from SongLoader and lets the user pick several to
 * hand back to a SongsSelectedListener. onCreateDialog inflates the layout and binds its views,
 * then initList makes an empty song list and its AddSongAdapter, and loadSongs fills that list.
 * Each row tap from the adapter toggles its index in selectedIndices, and Done maps those indices
 * back to Song objects, reports them and dismisses. Cancel dismisses without calling the listener.
 * selectedIndices and songs are shared by every handler and are rebuilt on each onCreateDialog.
 */
package com.garvora.phonex.os12musics.dialogos12;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.AddSongAdapter;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

import java.util.ArrayList;

public class CustomDialogAddPlayListOS12M extends SupportBlurDialogFragment {
    private AddSongAdapter adapter;
    private ArrayList<Song> songs;
    private SongsSelectedListener listener;
    /**
     * Row positions into songs, kept in the order they were first tapped; a position appears at
     * most once because toggleSelection removes it on a second tap.
     */
    private ArrayList<Integer> selectedIndices;
    @BindView(R.id.recyclerViewSongOS12M)
    RecyclerView recyclerViewSong;
    @BindView(R.id.relativeBlurOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.txtCancelOS12M)
    MediumOS12MTextView txtCancel;
    @BindView(R.id.txtDoneOS12M)
    MediumOS12MTextView txtDone;
    @BindView(R.id.txtNameSongOS12M)
    MediumOS12MTextView txtNameSelect;

    // Removes the position if it is already selected, otherwise adds it.
    private void toggleSelection(int position) {
        // found is 1 when the position was present and removed. Example: with [2, 5], toggling 5
        // gives [2] and toggling 7 gives [2, 7].
        if (this.selectedIndices.size() != 0) {
            int i = 0;
            int found = -1;
            // remove(i) is given the int loop index, so it removes the entry at that place in the
            // list, not an element equal to i.
            while (i < this.selectedIndices.size()) {
                if (this.selectedIndices.get(i) == position) {
                    this.selectedIndices.remove(i);
                    found = 1;
                    break;
                }
                i++;
            }
            if (found == 1) {
                return;
            }
        }
        this.selectedIndices.add(position);
    }

    public static CustomDialogAddPlayListOS12M newInstance() {
        return new CustomDialogAddPlayListOS12M();
    }

    private void initialize() {
        initList();
        applyThemeColor();
    }

    private void prepareWindow() {
    }

    /**
     * Needs adapter to exist, so initialize must run before this.
     */
    private void bindListeners() {
        this.txtDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Songs come out in tap order, not list order. Example: tapping rows 5 then 2
                // passes [songs[5], songs[2]]. With nothing selected an empty list is still
                // passed. setSongsSelectedListener must have been called before Done is tapped.
                ArrayList<Song> songs = new ArrayList<>();
                for (int i = 0; i < CustomDialogAddPlayListOS12M.this.selectedIndices.size(); i++) {
                    songs.add(CustomDialogAddPlayListOS12M.this.songs.get(CustomDialogAddPlayListOS12M.this.selectedIndices.get(i)));
                }
                CustomDialogAddPlayListOS12M.this.listener.onSongsSelected(songs);
                CustomDialogAddPlayListOS12M.this.dismiss();
            }
        });
        this.txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialogAddPlayListOS12M.this.dismiss();
            }
        });
        this.adapter.setOnSongClickListener(new AddSongAdapter.OnSongClickListener() {
            @Override
            public void onSongClick(int index) {
                CustomDialogAddPlayListOS12M.this.toggleSelection(index);
            }
        });
    }

    private void applyThemeColor() {
        this.txtNameSelect.setTextColor(ThemeManager.getInstance().getTextColor());
        this.txtDone.setTextColor(ThemeManager.getInstance().getTextColor());
        this.txtCancel.setTextColor(ThemeManager.getInstance().getTextColor());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_add_song_os12m, null);
        // Binding must come before initialize, because initList and applyThemeColor use the bound
        // views.
        ButterKnife.bind(this, view);
        prepareWindow();
        builder.setView(view);
        initialize();
        bindListeners();
        Dialog dialog = builder.create();
        // A transparent window background lets the layout's own shape and the library's blur show
        // around the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog;
    }

    @Override
    protected int getBlurRadius() {
        // Blur radius that SupportBlurDialogFragment applies to the screen behind the dialog.
        return 8;
    }

    @Override
    protected float getDownScaleFactor() {
        // Down-scale factor the blur library uses on the background before blurring it.
        return 5.0f;
    }

    public void setSongsSelectedListener(SongsSelectedListener listener) {
        this.listener = listener;
    }

    public void initList() {
        // Both lists are replaced here, so reopening the dialog starts with no selection.
        this.selectedIndices = new ArrayList<>();
        this.songs = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewSong.setLayoutManager(layoutManager);
        // The adapter is given this same list object, which loadSongs later refills.
        adapter = new AddSongAdapter(songs);
        recyclerViewSong.setAdapter(adapter);
        loadSongs();
    }

    public void loadSongs() {
        // The list is refilled in place, so the object handed to AddSongAdapter is the one that
        // changes.
        this.songs.clear();
        this.songs.addAll(SongLoader.loadAllSongs(getContext()));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface SongsSelectedListener {
        void onSongsSelected(ArrayList<Song> songs);
    }
}

/*
 * Lists the saved playlists from SettingsManager in a vertical list, sorted by name or by newest
 * date according to the saved sort setting, and lets the user go back, create a playlist or change
 * the sort. onCreateView takes the adapter listener from the host activity, binds the views and
 * wraps them for swipe-back. onViewCreated then registers a broadcast receiver, applies the theme,
 * builds the adapter and attaches the click handlers. When openMode is 2, the screen serves adding
 * selectedSong to a playlist: the new-playlist screen receives that song, and its result closes
 * this screen and shows a short confirmation dialog.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garvora.phonex.os12musics.adapter.PlaylistAdapter;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.activityos12.NewPlaylistOS12MActivity;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogAddedOS12M;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogSortPlaylistOS12M;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.yokeyword.swipebackfragment.SwipeBackFragment;

public class PlaylistOS12MFragment extends SwipeBackFragment implements View.OnClickListener {
    @BindView(R.id.recyclerViewPlayListOS12M)
    RecyclerView recyclerView;

    @BindView(R.id.linearBackLibraryOS12M)
    LinearLayout linearBackLibrary;

    @BindView(R.id.rlAddPlayListOS12M)
    RelativeLayout relativeNewPlaylist;

    @BindView(R.id.txtSortPlaylistOS12M)
    MediumOS12MTextView txtSortPlaylist;

    @BindView(R.id.relativeBackgroundOS12M)
    RelativeLayout relativeBackground;

    @BindView(R.id.im_back1)
    ImageView imgBack;

    @BindView(R.id.txtBackLibraryOS12M)
    MediumOS12MTextView txtBackLibrary;

    @BindView(R.id.txtTitle)
    BoldOS12MTextView txtTitle;

    @BindView(R.id.txtNameOS12M)
    MediumOS12MTextView txtName;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.imgBackGroundOS12M)
    ImageView imgBackground;

    @BindView(R.id.relative_1)
    RelativeLayout relativeHeader;
    /**
     * Taken from the host activity in onCreateView and handed to the adapter in bindListeners.
     */
    private PlaylistAdapter.PlaylistListener callback;

    private PlaylistAdapter adapter;

    /**
     * This is the same list the adapter holds, so reloadPlaylists and the sorts change it in place
     * and then notify the adapter.
     */
    private ArrayList<Playlist> playlists;

    /**
     * Static, so every instance shares these values, and each newInstance call overwrites them.
     * Closing the add screen (mode 2) puts the mode back to 1 for the playlist list under it.
     */
    public static Song selectedSong;
    // 2 when opened to add a song to a playlist
    public static int openMode;
    /**
     * Registered in setupList and unregistered in onDestroy. It stays null if the view was never
     * created, and onDestroy checks for that.
     */
    private BroadCastUpdateRecyclerView updateReceiver;



    public static PlaylistOS12MFragment newInstance(Song currentSong, int mode) {
        PlaylistOS12MFragment fragment = new PlaylistOS12MFragment();
        // Both setters write static fields, so these values reach every open instance, not only
        // the one returned.
        fragment.setOpenMode(mode);
        fragment.setSelectedSong(currentSong);
        return fragment;
    }

    private void setupList() {
        // The receiver is registered before the adapter exists. Its onReceive runs on the main
        // thread, so it cannot run until this method has finished.
        registerUpdateReceiver();
        applyTheme();
        playlists = new ArrayList<>();
        adapter = new PlaylistAdapter(playlists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Fills the list the adapter was just given.
        reloadPlaylists();
    }

    private void applyTheme() {

        // Background type 1 loads an image into imgBackground. Any other type paints
        // relativeBackground with the theme color.
        if (ThemePreferences.getInstance().getBackgroundType(getContext()) == 1) {
            AppUtils.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        view1.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        view2.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        txtSortPlaylist.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtName.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtTitle.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtBackLibrary.setTextColor(ThemeManager.getInstance().getAccentColor());
        IconUtils.setIcon(imgBack, R.drawable.ic_back_red_os12);

        // When the background is white and the accent is green, the header switches to the
        // gradient drawable. The title, back text, sort text and back icon colors set above are
        // then overridden with white.
        if (ThemeManager.getInstance().getBackgroundColor() == Color.WHITE && ThemeManager.getInstance().getAccentColor() == getContext().getResources().getColor(R.color.colorGreen)){
            relativeHeader.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
            txtBackLibrary.setTextColor(Color.WHITE);
            txtSortPlaylist.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        } else {
            relativeHeader.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
    }

    private void bindListeners() {
        linearBackLibrary.setOnClickListener(this);
        relativeNewPlaylist.setOnClickListener(this);
        // adapter is created in setupList, so this method must run after it.
        adapter.setListener(callback);
        txtSortPlaylist.setOnClickListener(this);
    }

    /**
     * An inner, non-static class, so onReceive can reload this fragment's list.
     */
    public class BroadCastUpdateRecyclerView extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the one update action is handled. Any other action matches no case and does
            // nothing.
            switch (intent.getAction()) {
                case "com.garvora.phonex.os12music.update_recycler_view":
                    reloadPlaylists();
                    break;
            }
        }
    }


    public void registerUpdateReceiver() {
        // Each call registers a new receiver and replaces the field, and onDestroy unregisters the
        // receiver held in the field.
        updateReceiver = new BroadCastUpdateRecyclerView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garvora.phonex.os12music.update_recycler_view");
        getActivity().registerReceiver(updateReceiver, filter);
    }

    public void setOpenMode(int mode) {
        openMode = mode;
    }

    public void setSelectedSong(Song song) {
        selectedSong = song;
    }

    public void reloadPlaylists() {

        playlists.clear();
        // A null result leaves the list empty and skips sorting. Otherwise loadPlaylists is called
        // a second time to get the items.
        if (SettingsManager.getInstance(getContext()).loadPlaylists() != null) {
            playlists.addAll(SettingsManager.getInstance(getContext()).loadPlaylists());
            // A saved sort value other than 0 or 1 matches no case below, so the playlists keep
            // the order in which they were stored.
            int sortMode = SettingsManager.getInstance(getContext()).getSortTitleDatePlaylist(getContext());
            // 0: by name, 1: by date
            switch (sortMode) {
                case 0:
                    sortByName();
                    break;

                case 1:
                    sortByDate();
                    break;
            }
        }
        // Runs whether or not anything loaded, so an empty result also clears the rows on screen.
        adapter.notifyDataSetChanged();

    }

    public void sortByName() {

        Comparator<Playlist> comparator = new Comparator<Playlist>() {
            @Override
            public int compare(Playlist o1, Playlist o2) {
                // Case is ignored. For example, "beta" sorts before "Gamma", although plain string
                // order would put "Gamma" first because 'G' is less than 'b'.
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        };

        // Collections.sort is stable, so playlists with equal names keep their loaded order.
        Collections.sort(playlists, comparator);
    }

    public void sortByDate() {

        Comparator<Playlist> comparator = new Comparator<Playlist>() {
            @Override
            public int compare(Playlist o1, Playlist o2) {
                // Comparing o2 against o1 reverses the order, so the latest date comes first.
                return o2.getDate().compareTo(o1.getDate());
            }
        };

        Collections.sort(playlists, comparator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the request code used to start the new-playlist screen in onClick. Cancelled or
        // other results are ignored.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // In mode 2 the song was already passed to the new-playlist screen, so this screen is
            // closed instead of reloaded.
            if (openMode == 2) {
                ((MainOS12MActivity) getActivity()).removeFragment("TAG_FRAGMENT_ADD_PLAYLIST");
                // The new name is read from the result's "name_playlist" extra and shown in the
                // confirmation dialog.
                String playlistName = data.getStringExtra("name_playlist");
                final CustomDialogAddedOS12M dialogAddedOS12M = new CustomDialogAddedOS12M(getActivity(), playlistName);
                dialogAddedOS12M.getWindow().getAttributes().gravity = Gravity.CENTER;
                dialogAddedOS12M.show();
                // The Handler is created on the calling thread and dismisses the dialog 2000 ms
                // after it is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogAddedOS12M.dismiss();
                    }
                }, 2000);
            } else {
                reloadPlaylists();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearBackLibraryOS12M:
                // Mode 2 removes the fragment tagged for adding to a playlist. Any other mode
                // removes the fragment tagged for the playlist list.
                if (openMode == 2) {
                    ((MainOS12MActivity) getActivity()).removeFragmentWithAnimation("TAG_FRAGMENT_ADD_PLAYLIST");
                } else {
                    ((MainOS12MActivity) getActivity()).removeFragmentWithAnimation("TAG_FRAGMENT_PLAYLIST");
                }
                break;
            case R.id.rlAddPlayListOS12M:
                Intent intent = new Intent();
                intent.setClass(getContext(), NewPlaylistOS12MActivity.class);
                if (openMode == 2) {
                    // The song is attached only in mode 2. Otherwise the new-playlist screen gets
                    // no song extra.
                    intent.putExtra("song", selectedSong);
                }
                startActivityForResult(intent, 201);
                AdLoader.showInterstitialByCount(getContext(), true, "KEY_ADS_ADDPLAYPLAYLIST", 1, 2);
                break;
            case R.id.txtSortPlaylistOS12M:
                final CustomDialogSortPlaylistOS12M dialog = new CustomDialogSortPlaylistOS12M(getContext());
                // Gravity and window animation are set before show, so the dialog opens at the
                // bottom with the upward animation.
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialog.show();
                // Each choice is saved before re-sorting the in-memory list, so later reloads keep
                // the same order.
                dialog.setListener(new CustomDialogSortPlaylistOS12M.SortPlaylistListener() {
                    @Override
                    public void onTitleSelected() {
                        AdLoader.showInterstitialByCount(getContext(), true, "KEY_ADS_SOETPLAYLIST", 1, 2);
                        SettingsManager.getInstance(getContext()).setSortTitleDatePlaylist(getContext(), 0);
                        sortByName();
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }

                    @Override
                    public void onRecentlyAddedSelected() {
                        AdLoader.showInterstitialByCount(getContext(), true, "KEY_ADS_SOETPLAYLIST", 1, 2);
                        SettingsManager.getInstance(getContext()).setSortTitleDatePlaylist(getContext(), 1);
                        sortByDate();
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity does not implement
        // PlaylistListener.
        callback = (PlaylistAdapter.PlaylistListener) getActivity();
        View view = inflater.inflate(R.layout.fragment_playlist_os12m, container, false);
        ButterKnife.bind(this, view);
        // Returns the swipe-back wrapper around the inflated view, not the view itself.
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroy() {
        if (openMode == 2) {
            openMode = 1;
        }
        // Unregister errors are swallowed so that super.onDestroy always runs. For example,
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        try {
            if (updateReceiver != null) {
                getActivity().unregisterReceiver(updateReceiver);
            }
        } catch (Exception e) {

        }

        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupList creates the adapter that bindListeners needs, so this order must stay.
        setupList();
        bindListeners();
    }
}

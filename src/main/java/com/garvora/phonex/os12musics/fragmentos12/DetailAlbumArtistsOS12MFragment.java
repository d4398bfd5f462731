/*
 * Shows the songs of one album, artist, playlist or folder in a swipe-to-close screen, picked by
 * the type string in the fragment's arguments. onCreateView takes the host activity as the song
 * listener, binds the views and wraps them; onViewCreated then fills the header and list, applies
 * theme colors and hooks up clicks. The songs list is shared with the adapter, and each refresh
 * method clears and refills it in place before notifying. Play and shuffle pass that list to the
 * listener, and the playlist edit button round-trips through another activity with request code
 * 300.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.phonex.os12musics.AppControllerIPlayer;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.SongListAdapter;
import com.garvora.phonex.os12musics.activityos12.NewPlaylistOS12MActivity;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.SemiBoldOS12MTextView;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Folder;
import com.garvora.phonex.os12musics.model.Playlist;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

import java.util.ArrayList;
import java.util.Random;

import me.yokeyword.swipebackfragment.SwipeBackFragment;

public class DetailAlbumArtistsOS12MFragment extends SwipeBackFragment implements View.OnClickListener {

    private Folder folder;
    /**
     * Holds the arguments' type string; it selects the branch in initContent and is passed on
     * unchanged to onSongsAction.
     */
    private String detailType;
    @BindView(R.id.txt_edit)
    LightOS12MTextView txtEdit;

    @BindView(R.id.txtNameSongOS12M)
    MediumOS12MTextView txtName;

    @BindView(R.id.txtArtistSongOS12M)
    LightOS12MTextView txtArtists;

    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.txtAlbumPlayOS12M)
    LightOS12MTextView txtSongCount;

    @BindView(R.id.imgSongOS12M)
    ImageView imgAlbum;

    @BindView(R.id.imgPlayOS12M)
    ImageView imgPlay;
    @BindView(R.id.imgShuffleOS12M)
    ImageView imgShuffle;

    @BindView(R.id.txtPlayOS12M)
    SemiBoldOS12MTextView txtPlay;
    @BindView(R.id.txtShuffleOS12M)
    SemiBoldOS12MTextView txtShuffle;

    @BindView(R.id.txtBackLibraryOS12M)
    LightOS12MTextView txtBackName;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.recyclerDetailAlbumArtistOS12M)
    RecyclerView recyclerView;

    @BindView(R.id.linearBackLibraryOS12M)
    RelativeLayout linearBackLibrary;
    @BindView(R.id.linearPlayOS12M)
    LinearLayout linearPlay;
    @BindView(R.id.linearShuffleOS12M)
    LinearLayout linearShuffle;
    @BindView(R.id.relativeBackgroundDetailOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.linearShuffleBackgroundOS12M)
    LinearLayout linearShuffleBackground;
    @BindView(R.id.linearPlayBackgroundOS12M)
    LinearLayout linearPlayBackground;

    @BindView(R.id.view)
    View view1;
    @BindView(R.id.imgBackGroundOS12M)
    ImageView imgBackground;
    /**
     * Built in initContent around the songs list object itself, so refreshes must change that list
     * rather than assign a new one.
     */
    private SongListAdapter adapter;
    private Artist artist;


    private Album album;

    /**
     * The host activity, cast in onCreateView; an activity that does not implement
     * SongActionListener fails there with ClassCastException.
     */
    private SongActionListener callback;

    public ArrayList<Song> songs;

    private Playlist playlist;


    /**
     * The bundle must carry KEY_POSITION_DETAIL plus the matching serialized item, for example
     * TYPE_ALBUM_SONG with KEY_DETAIL_ALBUM, for initContent to fill the screen.
     */
    public static DetailAlbumArtistsOS12MFragment newInstance(Bundle bundle) {
        DetailAlbumArtistsOS12MFragment fragment = new DetailAlbumArtistsOS12MFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The song count text is taken from the album's stored count rather than from the loaded list;
     * a count of 12 shows as 12 songs.
     */
    private void showAlbum(Album album) {
        AppUtils.loadAlbumImage(getContext(), album, imgAlbum);
        txtEdit.setVisibility(View.GONE);
        txtBackName.setText(getResources().getString(R.string.item_library_albums));
        txtName.setText(album.getName());
        txtArtists.setText(album.getArtist());
        txtSongCount.setText(album.getNumberOfSongs() + " songs");
    }

    /**
     * The second line shows the album count here, where an album shows its artist.
     */
    private void showArtist(Artist artist) {
        AppUtils.loadArtistImage(getContext(), artist, imgAlbum);
        txtEdit.setVisibility(View.GONE);
        txtBackName.setText(getResources().getString(R.string.item_library_artists));
        txtName.setText(artist.getName());
        txtArtists.setText(artist.getNumberOfAlbums() + " albums");
        txtSongCount.setText(artist.getNumberOfSongs() + " songs");
    }

    /**
     * Folders have no image or artist, so the artist line is hidden and a fixed placeholder
     * drawable is loaded.
     */
    private void showFolder(Folder folder) {
        txtEdit.setVisibility(View.GONE);
        txtBackName.setText(getResources().getString(R.string.folders));
        txtName.setText(folder.getName());
        txtArtists.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.ic_error_song_large_os12).into(imgAlbum);
        txtSongCount.setText(folder.getSongs().size() + " songs");

    }

    /**
     * Only the playlist view shows the edit button; a missing or failing image falls back to the
     * large error drawable.
     */
    private void showPlaylist(Playlist playlist) {
        txtEdit.setVisibility(View.VISIBLE);
        txtBackName.setText(getResources().getString(R.string.item_library_play_lists));
        txtName.setText(playlist.getName());
        txtArtists.setVisibility(View.GONE);
        Glide.with(getContext())
                .load(playlist.getImage())
                .error(R.drawable.ic_error_song_large_os12)
                .into(imgAlbum);
        txtSongCount.setText(playlist.getSongs().size() + " songs");
    }

    /**
     * Content is filled before the theme is applied; applyTheme only changes colors, backgrounds
     * and icons, never texts or visibility.
     */
    private void setup() {
        initContent();
        applyTheme();
    }

    private void applyTheme() {
        // Background type 1 shows an image instead of a plain color
        if (ThemePreferences.getInstance().getBackgroundType(getContext()) == 1) {
            AppUtils.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        // Both buttons take the same background, resolved by AppUtils.getDrawableId from the
        // theme's button style.
        linearPlayBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), getContext()));
        linearShuffleBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), getContext()));

        txtPlay.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtShuffle.setTextColor(ThemeManager.getInstance().getAccentColor());

        txtName.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtArtists.setTextColor(ThemeManager.getInstance().getAccentColor());

        txtBackName.setTextColor(ThemeManager.getInstance().getAccentColor());
        view1.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        view2.setBackgroundColor(ThemeManager.getInstance().getLineColor());
        txtEdit.setTextColor(ThemeManager.getInstance().getAccentColor());

        IconUtils.setIcon(imgBack, R.drawable.ic_back_red_os12);
        IconUtils.setIcon(imgPlay, R.drawable.ic_play_iplayer_os12);
        IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_os12);
        // A white background with the green accent gets a gradient back bar with white text and
        // icon; these calls override the accent colors set above, so they must stay after them.
        if (ThemeManager.getInstance().getBackgroundColor() == Color.WHITE
                && ThemeManager.getInstance().getAccentColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            linearBackLibrary.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtBackName.setTextColor(Color.WHITE);
            txtEdit.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        } else {
            // Otherwise the back bar takes the plain page background color.
            linearBackLibrary.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
    }

    private void initContent() {
        // getArguments must not be null; the assert is only checked when assertions are enabled,
        // and otherwise a null type throws NullPointerException at the switch.
        Bundle bundle = getArguments();
        this.songs = new ArrayList<>();
        detailType = bundle.getString("KEY_POSITION_DETAIL");
        assert detailType != null;
        switch (detailType) {
            case "TYPE_ALBUM_SONG":
                album = (Album) bundle.getSerializable("KEY_DETAIL_ALBUM");
                showAlbum(album);
                // The adapter's key joins the type with the album id, for example TYPE_ALBUM_SONG
                // plus id 42 gives TYPE_ALBUM_SONG42; artists use the id, playlists the name and
                // folders the path.
                adapter = new SongListAdapter(songs, "TYPE_ALBUM_SONG" + album.getId());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
                // The list is filled only after the adapter is attached, so the refresh's notify
                // redraws the rows.
                refreshAlbumSongs();
                break;
            case "TYPE_ARTIST_SONG":
                artist = (Artist) bundle.getSerializable("KEY_DETAIL_ARTIST");
                showArtist(artist);
                adapter = new SongListAdapter(songs, "TYPE_ARTIST_SONG" + artist.getId());
                LinearLayoutManager linearLayoutManagerArtist = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManagerArtist);
                recyclerView.setAdapter(adapter);
                refreshArtistSongs();
                break;
            case "TYPE_PLAY_LIST_SONG":
                playlist = (Playlist) bundle.getSerializable("KEY_DETAIL_PLAYLIST");
                showPlaylist(playlist);
                adapter = new SongListAdapter(songs, "TYPE_PLAY_LIST_SONG" + playlist.getName());
                LinearLayoutManager linearLayoutManagerPlaList = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManagerPlaList);
                recyclerView.setAdapter(adapter);
                refreshPlaylistSongs();
                break;
            case "TYPE_FOLDER_SONG":
                folder = (Folder) bundle.getSerializable("KEY_DETAIL_FOLDERS");
                showFolder(folder);
                adapter = new SongListAdapter(songs, "TYPE_FOLDER_SONG" + folder.getPath());
                LinearLayoutManager linearLayoutManagerFolderList = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManagerFolderList);
                recyclerView.setAdapter(adapter);
                refreshFolderSongs();
                break;
            // An unknown type returns here, before the listener line, leaving the header unfilled
            // and no adapter created.
            default:
                return;
        }
        // callback is already set, since onCreateView runs before onViewCreated calls setup.
        adapter.setSongActionListener(callback);
    }

    private void bindClickListeners() {
        linearBackLibrary.setOnClickListener(this);
        linearPlay.setOnClickListener(this);
        linearShuffle.setOnClickListener(this);
        txtEdit.setOnClickListener(this);
    }

    /**
     * Uses the songs held in the folder object from the arguments; nothing is reloaded.
     */
    public void refreshFolderSongs() {
        songs.clear();
        songs.addAll(folder.getSongs());
        adapter.notifyDataSetChanged();
    }

    /**
     * Queries SongLoader again by album id on each call, and leaves the header count as showAlbum
     * set it.
     */
    public void refreshAlbumSongs() {
        songs.clear();
        songs.addAll(SongLoader.loadSongsByAlbum(getContext(), album.getId()));
        adapter.notifyDataSetChanged();
    }

    public void refreshArtistSongs() {
        songs.clear();
        songs.addAll(SongLoader.loadSongsByArtist(getContext(), artist.getId()));
        adapter.notifyDataSetChanged();
    }

    public void refreshPlaylistSongs() {
        songs.clear();
        // Reloads the playlist by name so outside changes show up. The fresh copy replaces the
        // field, so the edit screen and later refreshes use it.
        playlist = SettingsManager.getInstance(AppControllerIPlayer.getInstance()).findPlaylist(playlist.getName());
        songs.addAll(playlist.getSongs());
        // Only this refresh rewrites the count text, from the reloaded list; 5 songs shows as 5
        // songs.
        txtSongCount.setText(songs.size() + " songs");
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        callback = (SongActionListener) getActivity();
        View view = inflater.inflate(R.layout.fragment_detail_album_os12m, container, false);
        ButterKnife.bind(this, view);
        // The inflated view is returned wrapped by attachToSwipeBack from SwipeBackFragment, not
        // as is.
        return attachToSwipeBack(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound in onCreateView, so setup can use them here; click listeners are
        // attached only after the content is filled.
        setup();
        bindClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code used when editing the playlist
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                // The edit may have renamed it, and playlists are found by name.
                playlist = SettingsManager.getInstance(getContext()).findPlaylist(data.getStringExtra("name_playlist"));
                // The field was just replaced with the edited playlist, so this reload looks it up
                // by the new name and also resets the list and count.
                refreshPlaylistSongs();
                txtName.setText(playlist.getName());
                // Here the image is resized to 200 by 200 and falls back to the small error
                // drawable, unlike showPlaylist.
                Glide.with(getContext())
                        .load(playlist.getImage())
                        .error(R.drawable.ic_error_song_os12)
                        .override(200, 200)
                        .into(imgAlbum);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBackLibraryOS12M:
                // Leaves the screen first, then makes the counted interstitial call under its back
                // key.
                getActivity().onBackPressed();
                AdLoader.showInterstitialByCount(getContext(), false, "KEY_ADS_BACK", 1, 3);
                break;
            case R.id.linearPlayOS12M:
                // The ad call runs before the empty check, so it counts even when there are no
                // songs to play.
                AdLoader.showInterstitialByCount(getContext(), true, "KEY_ADS_DTAILALBUM", 1, 4);
                if (songs != null) {
                    if (songs.size() == 0)
                        return;
                    else {
                        // Play always starts at the first song, index 0, handing over the whole
                        // list.
                        callback.onSongsAction(songs.get(0), 0, detailType, -1, songs);
                    }
                }
                break;
            case R.id.linearShuffleOS12M:
                AdLoader.showInterstitialByCount(getContext(), true, "KEY_ADS_DTAILALBUM", 1, 4);
                Random random = new Random();
                if (songs != null) {
                    if (songs.size() == 0)
                        return;
                    else {
                        // nextInt returns 0 to size minus 1; with 10 songs the start index is 0 to
                        // 9.
                        int position = random.nextInt(songs.size());
                        // 3 is the shuffle play mode
                        ServiceMediaOS12M.playMode = 3;
                        // The shuffle mode goes into the static field on ServiceMediaOS12M and is
                        // saved through SettingsManager before onSongsAction is called.
                        SettingsManager.getInstance(getContext()).setShuffle(getContext(), ServiceMediaOS12M.playMode);
                        callback.onSongsAction(songs.get(position), position, detailType, -1, songs);
                    }
                }
                break;
            case R.id.txt_edit:
                Intent intent = new Intent();
                intent.setClass(getContext(), NewPlaylistOS12MActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current playlist; after the edit, refreshPlaylistSongs reloads it by
                // its new name.
                bundle.putSerializable("KEY_ITEM_PLAYLIST", playlist);
                intent.putExtras(bundle);
                // Request code 300 is the one onActivityResult checks; its name_playlist extra
                // picks the playlist to reload.
                startActivityForResult(intent, 300);
                break;
        }
    }
}

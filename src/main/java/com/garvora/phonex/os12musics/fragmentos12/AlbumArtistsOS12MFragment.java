/*
 * Shows one music-library category (artists, albums or folders) in a collapsing-header screen that
 * can be swiped away, picked by the integer "POSITION" argument. onCreateView casts the host
 * activity to the click and song-action interfaces and binds the views. onViewCreated then applies
 * theme colors, starts a progress animation and dispatches to showArtists, showAlbums or
 * showFolders. Each show method installs a layout manager and an adapter over a fresh list, starts
 * a loader whose callback fills that list and stops the animation, and wires the Play and Shuffle
 * rows. Those handlers reuse one shared songs list and pass it to the activity; the sort dialog
 * reorders albums in place.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.garvora.phonex.os12musics.adapter.AlbumAdapter;
import com.garvora.phonex.os12musics.adapter.ArtistAdapter;
import com.garvora.phonex.os12musics.adapter.FolderAdapter;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.SemiBoldOS12MTextView;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.data.AlbumLoader;
import com.garvora.phonex.os12musics.data.ArtistLoader;
import com.garvora.phonex.os12musics.data.FolderLoader;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogSortAlbumOS12M;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.Folder;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import me.yokeyword.swipebackfragment.SwipeBackFragment;

/**
 * Serves as the click listener for the back link and the sort label only; the Play and Shuffle
 * rows get their own anonymous listeners from the setup method of the category being shown.
 */
public class AlbumArtistsOS12MFragment extends SwipeBackFragment implements View.OnClickListener {
    @BindView(R.id.recyclerAlbumArtistOS12M)
    RecyclerView recyclerView;
    @BindView(R.id.txtTitle1OS12M)
    BoldOS12MTextView txtTitle1OS12M;
    @BindView(R.id.txtTitle)
    BoldOS12MTextView txtTitle;
    @BindView(R.id.imgShuffleOS12M)
    ImageView imgShuffle;
    @BindView(R.id.imgPlayOS12M)
    ImageView imgPlay;
    @BindView(R.id.imgNoAlbumArtistOS12M)
    ImageView imgNoAlbumArtist;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.imgProgressOS12M)
    ImageView imgProgress;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.imgBackGroundOS12M)
    ImageView imgBackground;
    @BindView(R.id.linearBackLibraryOS12M)
    LinearLayout linearBackLibrary;
    @BindView(R.id.linearPlayOS12M)
    LinearLayout linearPlay;
    @BindView(R.id.linearShuffleOS12M)
    LinearLayout linearShuffle;
    @BindView(R.id.linearPlayBackgroundOS12M)
    LinearLayout linearPlayBackground;
    @BindView(R.id.linearShuffleBackgroundOS12M)
    LinearLayout linearShuffleBackground;
    @BindView(R.id.appBarLayoutOS12M)
    AppBarLayout appBarLayout;
    @BindView(R.id.txtPlayOS12M)
    SemiBoldOS12MTextView txtPlay;
    @BindView(R.id.txtShuffleOS12M)
    SemiBoldOS12MTextView txtShuffle;
    @BindView(R.id.txtSortOS12M)
    LightOS12MTextView txtSort;
    @BindView(R.id.title)
    LinearLayout linearBackGroundAppbar;
    @BindView(R.id.relativeBackgroundAlbumArtistOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.view)
    View viewLine;
    @BindView(R.id.txtBackLibraryOS12M)
    LightOS12MTextView txtBackLibrary;
    @BindView(R.id.relative_tab)
    RelativeLayout relative_tab;
    @BindView(R.id.relative_2)
    LinearLayout linearPlayShuffle;

    /**
     * Taken from the host activity in onCreateView and handed to the folder adapter so that row
     * taps reach the activity.
     */
    private FolderAdapter.FolderClickListener folderClickListener;

    /**
     * Both are taken from the host activity; the album and artist adapters forward item taps to
     * them.
     */
    private AlbumAdapter.AlbumClickListener albumClickListener;
    private ArtistAdapter.ArtistClickListener artistClickListener;

    /**
     * Only the list for the category being shown is created, so the other two stay null; the Play
     * and Shuffle handlers check for null before using them.
     */
    private ArrayList<Folder> folders;
    private ArrayList<Artist> artists;
    private ArrayList<Album> albums;

    public AlbumArtistsOS12MFragment() {
        // Required empty public constructor
    }

    private ArtistLoader artistLoader;
    private AlbumLoader albumLoader;

    private FolderAdapter folderAdapter;
    private ArtistAdapter artistAdapter;
    private AlbumAdapter albumAdapter;

    /**
     * Shared by every Play and Shuffle handler: each click clears it, refills it and passes this
     * same list object to onSongsAction.
     */
    public ArrayList<Song> songs;
    /**
     * Picks which artist, folder or album a Shuffle click draws from.
     */
    private Random random;

    /**
     * Set by loadByPosition and read again in the sort dialog's title handler to decide whether
     * sorting applies.
     */
    private int position;

    private SongActionListener playerController;
    /**
     * Started in initViews and stopped only inside a loader callback, once results arrive.
     */
    private AnimationDrawable progressAnimation;

    /**
     * The bundle must carry an int under "POSITION" and must not be null, because loadByPosition
     * calls getInt on getArguments() directly.
     */
    public static AlbumArtistsOS12MFragment newInstance(Bundle argument) {
        AlbumArtistsOS12MFragment fragment = new AlbumArtistsOS12MFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each cast throws ClassCastException unless the hosting activity implements all four
        // interfaces.
        albumClickListener = (AlbumAdapter.AlbumClickListener) getActivity();
        artistClickListener = (ArtistAdapter.ArtistClickListener) getActivity();
        folderClickListener = (FolderAdapter.FolderClickListener) getActivity();
        playerController = (SongActionListener) getActivity();
        View view = inflater.inflate(R.layout.fragment_album_artist_os12m, container, false);
        ButterKnife.bind(this, view);
        // Returns the inflated view wrapped by the swipe-back library rather than the raw layout,
        // so the screen can be dismissed with a swipe.
        return attachToSwipeBack(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setupEmptyState and initViews run after binding, so every @BindView field is already set
        // when they touch views.
        super.onViewCreated(view, savedInstanceState);
        setupEmptyState();
        initViews();
        setupListeners();
    }

    private void initViews() {
        applyTheme();
        // The empty-state image stays hidden until a setter learns that its loader returned zero
        // items.
        imgNoAlbumArtist.setVisibility(View.GONE);
        // INVISIBLE keeps the small title's space in the layout; the offset listener toggles it as
        // the header collapses.
        txtTitle.setVisibility(View.INVISIBLE);
        songs = new ArrayList<>();
        random = new Random();
        // The drawable must be an animation list, because its background is cast to
        // AnimationDrawable on the next line.
        imgProgress.setBackgroundResource(R.drawable.progress_circle_os12);
        progressAnimation = (AnimationDrawable) imgProgress.getBackground();
        progressAnimation.start();
        loadByPosition();
    }

    private void applyTheme() {
        // Background type 1 loads an image into imgBackground; any other value paints a flat theme
        // color on the root and on the title strip instead.
        if (ThemePreferences.getInstance().getBackgroundType(getContext()) == 1) {
            AppUtils.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
            linearBackGroundAppbar.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        txtTitle.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtTitle1OS12M.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        viewLine.setBackgroundColor(ThemeManager.getInstance().getLineColor());

        // Play and Shuffle use the same button-style drawable, looked up by the theme's style
        // name.
        linearPlayBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), getContext()));
        linearShuffleBackground.setBackgroundResource(AppUtils.getDrawableId(ThemeManager.getInstance().getButtonStyle(), getContext()));

        txtPlay.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtShuffle.setTextColor(ThemeManager.getInstance().getAccentColor());

        // Play always shows the play icon and Shuffle the not-shuffled icon, whatever the current
        // shuffle setting is.
        IconUtils.setIcon(imgPlay, R.drawable.ic_play_iplayer_os12);
        IconUtils.setIcon(imgShuffle, R.drawable.ic_not_shuffle_os12);


        txtSort.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtBackLibrary.setTextColor(ThemeManager.getInstance().getAccentColor());
        IconUtils.setIcon(imgBack, R.drawable.ic_back_red_os12);

        // White background with green accent uses the gradient header
        if (ThemeManager.getInstance().getBackgroundColor() == Color.WHITE && ThemeManager.getInstance().getAccentColor() == getContext().getResources().
                getColor(R.color.colorGreen)) {
            // This branch must stay after the accent-color calls above, because it overwrites the
            // title, back-link and sort colors with white and tints the back icon white.
            collapsing.setBackgroundResource(R.drawable.bg_gradiant_theme);
            relative_tab.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
            txtBackLibrary.setTextColor(Color.WHITE);
            txtSort.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);

        } else {
            // Otherwise both header areas take the plain theme background color.
            collapsing.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
            relative_tab.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }

    }

    // POSITION: 1 = artists, 2 = albums, 4 = folders
    private void loadByPosition() {
        // A missing key gives -1, which matches no case, and so does 3. Then nothing is loaded, no
        // adapter is set and the progress animation keeps running.
        position = getArguments().getInt("POSITION", -1);
        switch (position) {
            case 1:
                showArtists();
                break;
            case 2:
                showAlbums();
                break;
            case 4:
                showFolders();
                break;
        }
    }

    private void setupEmptyState() {

    }

    private void setupArtistControls() {
        // The artist view hides the Play and Shuffle row, so these listeners are attached while
        // their buttons are not on screen.
        linearPlayShuffle.setVisibility(View.GONE);
        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The list is cleared before the checks, so an early return leaves songs empty
                    // rather than holding the previous selection.
                    songs.clear();
                    if (artists == null) {
                        return;
                    }
                    if (artists.size() == 0) {
                        return;
                    }
                    // Play takes the first artist in the list's current order and queries that
                    // artist's songs by id.
                    songs.addAll(SongLoader.loadSongsByArtist(getContext(), artists.get(0).getId()));

                    if (songs.size() == 0) {
                        return;
                    }
                    // The arguments are the first song, its index 0, the "TYPE_ARTIST_SONG" tag,
                    // -1 and the whole list.
                    playerController.onSongsAction(songs.get(0), 0, "TYPE_ARTIST_SONG", -1, songs);
                } catch (Exception e) {
                    // Any exception is printed and swallowed, so a failed load leaves the click
                    // without effect.
                    e.printStackTrace();
                }
            }
        });

        linearShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songs.clear();
                    if (artists == null) {
                        return;
                    }
                    if (artists.size() == 0) {
                        return;
                    }
                    // Picks one artist uniformly; with 5 artists nextInt(5) yields 0 to 4.
                    int position = random.nextInt(artists.size());
                    songs.addAll(SongLoader.loadSongsByArtist(getContext(), artists.get(position).getId()));

                    Random random = new Random();

                    if (songs.size() == 0) {
                        return;
                    }
                    // Play mode 3 is set on the service's static field and also handed to
                    // SettingsManager.setShuffle before playback starts.
                    ServiceMediaOS12M.playMode = 3;
                    SettingsManager.getInstance(getContext()).setShuffle(getContext(), ServiceMediaOS12M.playMode);

                    // The start index is random within the chosen artist's songs; with 12 songs it
                    // falls in 0 to 11, and that index is passed along with the song.
                    int selected = random.nextInt(songs.size());
                    playerController.onSongsAction(songs.get(selected), selected, "TYPE_ARTIST_SONG", -1, songs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setupFolderControls() {

        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songs.clear();
                    if (folders == null) {
                        return;
                    }
                    if (folders.size() == 0) {
                        return;
                    }
                    // Folder songs come straight from the already loaded Folder objects, with no
                    // further query.
                    songs.addAll(folders.get(0).getSongs());

                    if (songs.size() == 0) {
                        return;
                    }
                    // Starts the first folder at its first song, tagged "TYPE_FOLDER_SONG".
                    playerController.onSongsAction(songs.get(0), 0, "TYPE_FOLDER_SONG", -1, songs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        linearShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songs.clear();
                    if (folders == null) {
                        return;
                    }
                    if (folders.size() == 0) {
                        return;
                    }
                    // Picks a random folder; a folder with no songs makes the click end after the
                    // size check below.
                    int position = random.nextInt(folders.size());
                    songs.addAll(folders.get(position).getSongs());

                    if (songs.size() == 0) {
                        return;
                    }
                    Random random = new Random();
                    ServiceMediaOS12M.playMode = 3;
                    SettingsManager.getInstance(getContext()).setShuffle(getContext(), ServiceMediaOS12M.playMode);

                    int selected = random.nextInt(songs.size());
                    // Same pattern as the artist shuffle: play mode 3, then a random song within
                    // the chosen folder.
                    playerController.onSongsAction(songs.get(selected), selected, "TYPE_FOLDER_SONG", -1, songs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setupAlbumControls() {
        linearShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songs.clear();
                    if (albums == null) {
                        return;
                    }
                    if (albums.size() == 0) {
                        return;
                    }
                    int position = random.nextInt(albums.size());
                    // Unlike the artist and folder paths, the album result is checked for null and
                    // for emptiness before anything is copied into songs.
                    ArrayList<Song> albumSongs = SongLoader.loadSongsByAlbum(getContext(), albums.get(position).getId());
                    if (albumSongs == null) {
                        return;
                    }

                    if (albumSongs.size() == 0) {
                        return;
                    }
                    songs.addAll(albumSongs);
                    Random random = new Random();

                    if (songs.size() == 0) {
                        return;
                    }
                    ServiceMediaOS12M.playMode = 3;
                    SettingsManager.getInstance(getContext()).setShuffle(getContext(), ServiceMediaOS12M.playMode);

                    int selected = random.nextInt(songs.size());
                    // With 8 album songs the start index falls in 0 to 7 and is sent with the
                    // "TYPE_ALBUM_SONG" tag.
                    playerController.onSongsAction(songs.get(selected), selected, "TYPE_ALBUM_SONG", -1, songs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    songs.clear();
                    if (albums == null) {
                        return;
                    }
                    if (albums.size() == 0) {
                        return;
                    }
                    // Uses whichever album is first in the list. Sorting reorders that list in
                    // place, so after a sort Play follows the sorted order.
                    songs.addAll(SongLoader.loadSongsByAlbum(getContext(), albums.get(0).getId()));

                    if (songs.size() == 0) {
                        return;
                    }
                    playerController.onSongsAction(songs.get(0), 0, "TYPE_ALBUM_SONG", -1, songs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setupListeners() {
        // Both views dispatch to this fragment's onClick, which branches on the view id.
        linearBackLibrary.setOnClickListener(this);
        txtSort.setOnClickListener(this);

        // Show the small title only when the header is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing; with a
                // scroll range of 300 the title appears only at exactly -300.
                if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    txtTitle.setVisibility(View.VISIBLE);
                } else {
                    txtTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void showFolders() {
        // The list is created before the adapter so that the adapter and the load callback share
        // one object; the callback refills it in place.
        folders = new ArrayList<>();
        // The sort label is hidden for folders and artists, so the sort dialog can only be opened
        // from the album view.
        txtSort.setVisibility(View.GONE);

        txtTitle.setText(getResources().getString(R.string.folders));
        txtTitle1OS12M.setText(getResources().getString(R.string.folders));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        folderAdapter = new FolderAdapter(folders);
        folderAdapter.setClickListener(folderClickListener);
        recyclerView.setAdapter(folderAdapter);

        // Folders start loading immediately, whereas artists and albums wait 300 ms.
        loadFolders();

        setupFolderControls();
    }

    /**
     * Copies into the existing list instead of replacing the field, because albumAdapter holds
     * that list. showAlbums must therefore have run first, or albums and albumAdapter are null.
     */
    public void setAlbums(ArrayList<Album> albums) {

        this.albums.clear();
        this.albums.addAll(albums);

        // After the copy the argument and the field have the same size; zero shows the album
        // empty-state image.
        if (albums.size() == 0) {
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
            imgNoAlbumArtist.setImageResource(R.drawable.fail_albums_os12);
        } else {
            imgNoAlbumArtist.setVisibility(View.GONE);
        }

        albumAdapter.notifyDataSetChanged();
    }

    public void loadFolders() {
        // The callback replaces the folder list wholesale, refreshes the adapter, then stops and
        // hides the progress indicator.
        new FolderLoader(getContext(), new FolderLoader.FoldersLoadListener() {
            @Override
            public void onFoldersLoaded(ArrayList<Folder> results) {
                folders.clear();
                folders.addAll(results);
                folderAdapter.notifyDataSetChanged();
                progressAnimation.stop();
                imgProgress.setVisibility(View.GONE);
            }
        }).execute();
    }

    /**
     * Same in-place contract as setAlbums: it needs the list and adapter created by showArtists.
     */
    public void setArtists(ArrayList<Artist> artists) {
        this.artists.clear();
        this.artists.addAll(artists);

        // Here the image resource is set before the view is made visible, which is the reverse of
        // the album setter.
        if (artists.size() == 0) {
            imgNoAlbumArtist.setImageResource(R.drawable.fail_artists_os12);
            imgNoAlbumArtist.setVisibility(View.VISIBLE);
        } else {
            imgNoAlbumArtist.setVisibility(View.GONE);
        }

        artistAdapter.notifyDataSetChanged();
    }

    public void showArtists() {

        txtSort.setVisibility(View.GONE);

        txtTitle.setText(getResources().getString(R.string.item_library_artists));
        txtTitle1OS12M.setText(getResources().getString(R.string.item_library_artists));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // A fresh empty list goes to the adapter; setArtists later fills this same object.
        artists = new ArrayList<>();
        artistAdapter = new ArtistAdapter(artists, -1);

        recyclerView.setAdapter(artistAdapter);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, and
        // the slide-in animator animates row changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());

        artistAdapter.setClickListener(artistClickListener);
        // The loader is only built here; its callback fills the list through setArtists and ends
        // the progress animation.
        artistLoader = new ArtistLoader(getContext(), new ArtistLoader.ArtistsLoadListener() {
            @Override
            public void onArtistsLoaded(ArrayList<Artist> results) {
                setArtists(results);
                progressAnimation.stop();
                imgProgress.setVisibility(View.GONE);
            }
        });
        // The Handler is created on the calling thread's looper, and execute runs 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                artistLoader.execute();
            }
        }, 300);
        setupArtistControls();
    }

    public void showAlbums() {

        // Albums use a two-column grid, while artists and folders use a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);


        txtTitle.setText(getContext().getResources().getString(R.string.item_library_albums));
        txtTitle1OS12M.setText(getContext().getResources().getString(R.string.item_library_albums));

        // Same shared-list setup as the artist view, so setAlbums can refill this list in place.
        albums = new ArrayList<>();
        albumAdapter = new AlbumAdapter(albums, -1);
        recyclerView.setAdapter(albumAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());

        albumAdapter.setClickListener(albumClickListener);
        albumLoader = new AlbumLoader(getContext(), new AlbumLoader.AlbumLoadListener() {
            @Override
            public void onAlbumsLoaded(ArrayList<Album> results) {
                setAlbums(results);
                progressAnimation.stop();
                imgProgress.setVisibility(View.GONE);
            }
        });
        // Album loading is deferred by 300 ms, like artists, and the callback goes through
        // setAlbums.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                albumLoader.execute();
            }
        }, 300);

        setupAlbumControls();
    }

    /**
     * Sorts albums in place by name, ignoring case, so "abba" comes before "Beatles". The adapter
     * is not notified here; callers call notifyDataSetChanged themselves.
     */
    public void sortByName() {
        Comparator<Album> listAlbumComparator = new Comparator<Album>() {
            public int compareByName(Album s1, Album s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }

            @Override
            public int compare(Album o1, Album o2) {
                return compareByName(o1, o2);
            }
        };
        Collections.sort(albums, listAlbumComparator);
    }

    /**
     * Same in-place sort, keyed on the album's artist string without regard to case; ties keep
     * their prior relative order because Collections.sort is stable.
     */
    public void sortByArtist() {
        Comparator<Album> listAlbumComparator = new Comparator<Album>() {
            public int compareByArtist(Album s1, Album s2) {
                return s1.getArtist().compareToIgnoreCase(s2.getArtist());
            }

            @Override
            public int compare(Album o1, Album o2) {
                return compareByArtist(o1, o2);
            }
        };
        Collections.sort(albums, listAlbumComparator);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSortOS12M:
                // The dialog is anchored to the bottom of the window and uses the slide-up
                // animation style.
                final CustomDialogSortAlbumOS12M dialog = new CustomDialogSortAlbumOS12M(getContext());
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialog.show();

                dialog.setSortListener(new CustomDialogSortAlbumOS12M.SortListener() {
                    @Override
                    public void onSortByTitle() {
                        // Title sort acts only in the album view. Position 1 breaks without
                        // sorting but still dismisses and counts toward the ad; any other position
                        // returns with the dialog left open.
                        switch (position) {
                            case 1:

                                break;
                            case 2:
                                // The stored choice is 0 for title sort, while the artist handler
                                // stores 1.
                                SettingsManager.getInstance(getContext()).setSortTitleArtist(getContext(), 0);
                                sortByName();
                                albumAdapter.notifyDataSetChanged();
                                break;
                            default:
                                return;
                        }
                        dialog.dismiss();
                        // Each completed sort passes "KEY_ADS_SORT" to the ad loader's count-based
                        // interstitial check.
                        AdLoader.showInterstitialByCount(getContext(), true,
                                "KEY_ADS_SORT", 1, 1);
                    }

                    @Override
                    public void onSortByArtist() {
                        // Unlike the title handler, this one does not branch on position; it
                        // relies on the sort label being visible only in the album view.
                        SettingsManager.getInstance(getContext()).setSortTitleArtist(getContext(), 1);
                        sortByArtist();
                        albumAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                        AdLoader.showInterstitialByCount(getContext(), true,
                                "KEY_ADS_SORT", 1, 1);
                    }
                });
                break;
            case R.id.linearBackLibraryOS12M:
                // Closing is left to the host activity's back handling.
                getActivity().onBackPressed();
        }
    }

}

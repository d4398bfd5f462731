/*
 * Shows every song in a sticky-header list with a letter side bar, a sort dialog and a back
 * control, all coloured by the current theme. onViewCreated runs initViews, which paints the theme
 * and builds the adapter, and then setupListeners, which needs that adapter. songs holds the Song
 * objects and listItems holds the adapter rows: an Integer 1 at index 0, followed by the same
 * songs. Each load or sort rebuilds listItems and then notifies songAdapter. loadSongs fills the
 * lists from the static SongLoader.songs when it is set, or from a new SongLoader when it is not,
 * and picking a sort order sets that static back to null.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.AllSongsAdapter;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.layout.OS12MSideBar;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.dialogos12.CustomDialogSortSongOS12M;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.data.SongLoader;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.theme.prefs.ThemePreferences;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.utils.AppUtils;
import com.garvora.phonex.os12musics.utils.IconUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.yokeyword.swipebackfragment.SwipeBackFragment;

public class SongOS12MFragment extends SwipeBackFragment implements View.OnClickListener, OS12MSideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.listSongOS12M)
    RecyclerView listSong;
    @BindView(R.id.linearBackLibraryOS12M)
    LinearLayout linearBackLibrary;
    @BindView(R.id.txtSort)
    LightOS12MTextView txtSort;
    @BindView(R.id.txtBackLibraryOS12M)
    LightOS12MTextView txtBackLibrary;
    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.side_bar)
    OS12MSideBar sideBar;
    @BindView(R.id.imgProgressOS12M)
    ImageView imgProgress;
    @BindView(R.id.relativeBackGroundSongOS12M)
    RelativeLayout relativeBackGroundSong;
    @BindView(R.id.txtTitle)
    BoldOS12MTextView txtTitle;

    @BindView(R.id.imgNoSongOS12M)
    ImageView imgNoSong;
    @BindView(R.id.imgBackGroundOS12M)
    ImageView imgBackground;
    @BindView(R.id.relative_1)
    RelativeLayout relativeHeader;

    /**
     * The Song objects in display order. The adapter is given this same list, so it is cleared and
     * refilled in place and never replaced.
     */
    private ArrayList<Song> songs;
    /**
     * The rows the adapter shows: the Integer 1 at index 0 and then each song, so the song at
     * songs index i sits at row i + 1.
     */
    private ArrayList<Object> listItems;
    private AllSongsAdapter songAdapter;
    private SongActionListener activityCallback;
    /**
     * The most recent loader, kept in a field so the delayed Runnable in loadSongs can execute it.
     */
    private SongLoader songLoader;
    /**
     * Read in setupRecycler. The sort dialog stores 0 for title order and 1 for artist order.
     */
    private int sortMode;
    /**
     * Kept so the scroll listener can ask for the first visible row.
     */
    private LinearLayoutManager layoutManager;

    public SongOS12MFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all state is built once the view exists.
     */
    public static SongOS12MFragment newInstance() {
        SongOS12MFragment fragment = new SongOS12MFragment();
        return fragment;
    }

    /**
     * Colours come first, then the list, and setting up the list also starts the song load.
     */
    private void initViews() {
        applyThemeColors();
        setupRecycler();
    }

    /**
     * Text colours are set before the white-and-green check so that case can override them.
     */
    private void applyThemeColors() {
        // Background type 1 loads an image into imgBackground. Any other type paints the root with
        // the theme background colour.
        if (ThemePreferences.getInstance().getBackgroundType(getContext()) == 1) {
            AppUtils.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackGroundSong.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
        txtTitle.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtSort.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtBackLibrary.setTextColor(ThemeManager.getInstance().getAccentColor());
        IconUtils.setIcon(imgBack, R.drawable.ic_back_red_os12);
        // Only a white background combined with the green accent gets the gradient header. For
        // example, a black background with the green accent takes the else branch and paints the
        // header black.
        if (ThemeManager.getInstance().getBackgroundColor() == Color.WHITE && ThemeManager.getInstance().getAccentColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            relativeHeader.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
            txtBackLibrary.setTextColor(Color.WHITE);
            txtSort.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        } else relativeHeader.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
    }

    /**
     * Hides the empty-list image, creates both lists and the adapter with the saved sort mode, and
     * attaches the sticky header decoration, which takes its headers from songAdapter. loadSongs
     * runs after the adapter is attached, so its notifyDataSetChanged reaches the list.
     */
    private void setupRecycler() {
        imgNoSong.setVisibility(View.GONE);
        listItems = new ArrayList<>();
        songs = new ArrayList<>();
        sortMode = SettingsManager.getInstance(getContext()).getSortTitleArtistSong(getContext());
        songAdapter = new AllSongsAdapter(listItems, songs, sortMode);
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(songAdapter);
        listSong.addItemDecoration(headersDecoration);
        layoutManager = new LinearLayoutManager(getContext());
        listSong.setLayoutManager(layoutManager);
        listSong.setAdapter(songAdapter);
        loadSongs();
        RecyclerOverScroll.setUpOverScroll(listSong);
    }

    /**
     * Needs songAdapter and layoutManager, which setupRecycler creates. The title starts
     * invisible, and the scroll listener shows it once row 0, the leading Integer item, has left
     * the screen.
     */
    private void setupListeners() {
        sideBar.setOnTouchingLetterChangedListener(this);
        linearBackLibrary.setOnClickListener(this);
        txtSort.setOnClickListener(this);
        songAdapter.setSongActionListener(activityCallback);
        txtTitle.setVisibility(View.INVISIBLE);
        listSong.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns 0 while any part of row 0 is still on
                // screen.
                if (layoutManager.findFirstVisibleItemPosition() == 0)
                    txtTitle.setVisibility(View.INVISIBLE);
                else txtTitle.setVisibility(View.VISIBLE);
            }
        });
    }

    private void prepareData() {
    }


    /**
     * Sorts songs in place by title, ignoring case, and rebuilds listItems; the callers notify the
     * adapter. For example, titles "beta" and "Alpha" give listItems [1, Alpha, beta]. A null
     * title throws NullPointerException.
     */
    private void sortByTitle() {
        Comparator<Song> comparator = new Comparator<Song>() {
            @Override
            public int compare(Song o1, Song o2) {
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
            }
        };
        // Collections.sort is stable, so songs with equal titles keep their previous relative
        // order.
        Collections.sort(songs, comparator);
        listItems.clear();
        listItems.add(0, 1);
        listItems.addAll(songs);
    }

    /**
     * Works like sortByTitle but compares artists instead; a null artist throws
     * NullPointerException.
     */
    private void sortByArtist() {
        Comparator<Song> comparator = new Comparator<Song>() {
            @Override
            public int compare(Song o1, Song o2) {
                return o1.getArtist().compareToIgnoreCase(o2.getArtist());
            }
        };
        Collections.sort(songs, comparator);
        listItems.clear();
        listItems.add(0, 1);
        listItems.addAll(songs);
    }

    /**
     * Only the first character of letter is used, so letter must not be empty. A result of -1
     * means no row matches and the list stays where it is.
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = songAdapter.findPositionByLetter(String.valueOf(letter.charAt(0)));
        if (position != -1) {
            listSong.smoothScrollToPosition(position);
        }
    }

    /**
     * Starts the progress animation, then fills the lists 300 ms later on the thread that created
     * the Handler. If SongLoader.songs is null, a new loader is executed, and its callback fills
     * the lists and shows imgNoSong when the result is empty. Otherwise the songs are copied from
     * that cache.
     */
    public void loadSongs() {
        imgProgress.setBackgroundResource(R.drawable.progress_circle_os12);
        // The cast needs progress_circle_os12 to inflate to an AnimationDrawable; any other
        // drawable throws ClassCastException.
        final AnimationDrawable progressAnimation = (AnimationDrawable) imgProgress.getBackground();
        progressAnimation.start();
        // The no-argument Handler is bound to the calling thread's Looper, so both Runnables run
        // on that thread.
        Handler handler = new Handler();
        if (SongLoader.songs == null) {
            songLoader = new SongLoader(getContext(), new SongLoader.OnSongsLoadedListener() {
                @Override
                public void onSongsLoaded(ArrayList<Song> newSongs) {
                    // Both lists are cleared first, so a second load replaces the rows instead of
                    // appending to them.
                    songs.clear();
                    listItems.clear();
                    songs.addAll(newSongs);
                    listItems.add(0, 1);
                    listItems.addAll(songs);

                    if (newSongs.size() == 0)
                        imgNoSong.setVisibility(View.VISIBLE);
                    else imgNoSong.setVisibility(View.GONE);

                    songAdapter.notifyDataSetChanged();
                    // The spinner stops and hides only after the adapter has been notified of the
                    // new rows.
                    progressAnimation.stop();
                    imgProgress.setVisibility(View.GONE);
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    songLoader.execute();
                }
            }, 300);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    songs.clear();
                    listItems.clear();
                    // The cached songs are added to this fragment's own list, so a later sort
                    // reorders songs and not the cache.
                    songs.addAll(SongLoader.songs);
                    listItems.add(0, 1);
                    listItems.addAll(songs);
                    songAdapter.notifyDataSetChanged();
                    progressAnimation.stop();
                    imgProgress.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    /**
     * Loads again through a new SongLoader whatever the cache holds. It uses no delay and no
     * progress animation, and it sets the empty-list image from the result.
     */
    public void reloadSongs() {
        songLoader = new SongLoader(getContext(), new SongLoader.OnSongsLoadedListener() {
            @Override
            public void onSongsLoaded(ArrayList<Song> newSongs) {
                songs.clear();
                listItems.clear();
                songs.addAll(newSongs);
                listItems.add(0, 1);
                listItems.addAll(songs);

                if (newSongs.size() == 0)
                    imgNoSong.setVisibility(View.VISIBLE);
                else imgNoSong.setVisibility(View.GONE);

                songAdapter.notifyDataSetChanged();
            }
        });
        songLoader.execute();
    }

    /**
     * The back control hands off to the activity's back handling and then to AdLoader. The sort
     * control opens the sort dialog at the bottom of the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBackLibraryOS12M:
                getActivity().onBackPressed();
                AdLoader.showInterstitialByCount(getContext(), false, "KEY_BACK", 1, 3);
                break;
            case R.id.txtSort:
                final CustomDialogSortSongOS12M sortDialog = new CustomDialogSortSongOS12M(getContext());
                // Gravity and animation are written to the window attributes before show, so the
                // dialog opens at the bottom with animation_up.
                sortDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                sortDialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                sortDialog.show();
                // The listener is attached after show; it is only called once an option is picked.
                sortDialog.setListener(new CustomDialogSortSongOS12M.SortSongListener() {
                    @Override
                    public void onTitleSelected() {
                        // The choice is saved before sorting, so setupRecycler reads it the next
                        // time the view is created.
                        SettingsManager.getInstance(getContext()).setSortTitleArtistSong(getContext(), 0);
                        // With the static cache null, the next loadSongs runs a new SongLoader
                        // instead of copying the cache.
                        SongLoader.songs = null;
                        sortByTitle();
                        // The adapter gets the new mode before notifyDataSetChanged, so the rebind
                        // uses it.
                        songAdapter.setSortMode(0);
                        songAdapter.notifyDataSetChanged();
                        sortDialog.dismiss();
                        AdLoader.showInterstitialByCount(getContext(), true, "KEY_SORT", 1, 1);
                    }

                    @Override
                    public void onArtistSelected() {
                        AdLoader.showInterstitialByCount(getContext(), true, "KEY_SORTz", 1, 1);
                        // Same steps as onTitleSelected but with mode 1 and sortByArtist. Here
                        // AdLoader is called before the sort instead of after it.
                        SettingsManager.getInstance(getContext()).setSortTitleArtistSong(getContext(), 1);
                        SongLoader.songs = null;
                        sortByArtist();
                        songAdapter.setSortMode(1);
                        songAdapter.notifyDataSetChanged();
                        sortDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * SongActionListener. setupListeners later hands the result to songAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        activityCallback = (SongActionListener) getActivity();
        View v = inflater.inflate(R.layout.fragment_songs_os12m, container, false);
        // Fills every @BindView field through SongOS12MFragment_ViewBinding, so they are set
        // before onViewCreated uses them.
        ButterKnife.bind(this, v);
        // Returns the view from attachToSwipeBack rather than v itself, so SwipeBackFragment's
        // wrapper is what gets shown.
        return attachToSwipeBack(v);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareData();
        // initViews creates songAdapter, which setupListeners uses, so this order must hold.
        initViews();
        setupListeners();
    }

}

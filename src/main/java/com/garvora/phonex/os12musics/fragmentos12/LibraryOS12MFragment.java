/*
 * Builds the library tab: a two-column grid of library items from ThemeLibrary and a two-column
 * grid of recently played songs from RecentItemStore, inside a ScrollView with over-scroll, with
 * the titles and header colored from ThemeManager. onCreateView takes both listeners from the host
 * activity, starts a native ad load into the layout's ad container and binds the views.
 * onViewCreated then builds the adapters and attaches the listeners. The listener fields must be
 * set before the adapters are built, and the adapters must exist before registerListener runs, so
 * this call order is required.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.adapter.RecentAdapter;
import com.garvora.phonex.os12musics.adapter.LibraryAdapter;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.listener.SongActionListener;
import com.garvora.phonex.os12musics.data.RecentItemStore;
import com.garvora.phonex.os12musics.data.ThemeLibrary;
import com.garvora.phonex.os12musics.model.LibraryItem;
import com.garvora.phonex.os12musics.model.RecentlyPlayedItem;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Shows the library items in a two-column grid and up to ten recently played entries below them.
 * The host activity must implement both SongActionListener and LibraryAdapter.LibraryListener, or
 * onCreateView throws ClassCastException.
 */
public class LibraryOS12MFragment extends Fragment {

    @BindView(R.id.recyclerViewLibraryOS12M)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerViewRecentlyOS12M)
    RecyclerView recyclerRecently;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.relativeBackgroundLibraryOS12M)
    RelativeLayout relativeBackgroundLibrary;

    @BindView(R.id.relativeTitleOS12M)
    RelativeLayout relativeTitleOS12M;

    @BindView(R.id.txtTitleLibraryOS12M)
    BoldOS12MTextView txtTitleLibrary;

    @BindView(R.id.title_2)
    BoldOS12MTextView txtTitleRecent;

    @BindView(R.id.view_1)
    View lineView;

    /**
     * Wraps libraryItems. It is created in setupLibrary, so it stays null until onViewCreated has
     * run.
     */
    private LibraryAdapter adapter;
    private ArrayList<LibraryItem> libraryItems;
    private ArrayList<Song> recentSongs;

    private LibraryAdapter.LibraryListener libraryListener;
    private SongActionListener recentListener;
    private RecentAdapter recentAdapter;
    private ArrayList<RecentlyPlayedItem> recentItems;
    public static LibraryOS12MFragment newInstance() {
        return new LibraryOS12MFragment();
    }

    private void prepareData() {
    }

    private void setupLibrary() {
        applyTheme();
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        // Two spans per row, so items fill the left cell and then the right one before wrapping.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // recentSongs must exist before setupRecentlyPlayed, because loadRecentSongs clears it.
        recentSongs = new ArrayList<>();
        libraryItems = new ArrayList<>();
        // The items go into a list owned by the fragment, and that list is the one handed to the
        // adapter.
        libraryItems.addAll(ThemeLibrary.getLibraryItems(getContext()));
        adapter = new LibraryAdapter(libraryItems);

        recyclerView.setAdapter(adapter);

        // Runs after recentSongs is created, and it uses recentListener, which onCreateView has
        // already taken from the activity.
        setupRecentlyPlayed();

    }

    private void applyTheme() {
        // Both titles get the primary text color first. The white-and-green case below then
        // overrides the library title to white, so this order must stay.
        txtTitleLibrary.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        txtTitleRecent.setTextColor(ThemeManager.getInstance().getPrimaryTextColor());
        lineView.setBackgroundColor(ThemeManager.getInstance().getLineColor());

        // Only a white background combined with the green accent switches the header to the
        // gradient drawable. For example, a white background with any other accent falls through
        // to the plain background color.
        if(ThemeManager.getInstance().getBackgroundColor() == Color.WHITE && ThemeManager.getInstance().getAccentColor() == getContext().getResources().getColor(R.color.colorGreen)){
            relativeTitleOS12M.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitleLibrary.setTextColor(Color.WHITE);
        } else {
            relativeTitleOS12M.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
    }

    private void setupRecentlyPlayed() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerRecently.setLayoutManager(gridLayoutManager);

        recentItems = new ArrayList<>();
        recentAdapter = new RecentAdapter(recentItems);
        recyclerRecently.setAdapter(recentAdapter);

        // recentListener comes from the host activity through the cast in onCreateView, which runs
        // before this method.
        recentAdapter.setListener(recentListener);
        loadRecentSongs();

    }

    private void registerListener() {
        // adapter exists only after setupLibrary, so this call must follow it in onViewCreated.
        adapter.setListener(libraryListener);
    }

    /**
     * Rebuilds the recent list from the store, newest lastPlayed first, keeping at most 10. A null
     * result from the store gives an empty list. recentItems and recentSongs stay index-aligned,
     * and the adapter receives only the Song list.
     */
    public void loadRecentSongs() {
        recentItems.clear();
        recentSongs.clear();
        // Sorting a separate list leaves the list returned by the store in its stored order.
        ArrayList<RecentlyPlayedItem> sorted = new ArrayList<>();
        ArrayList<RecentlyPlayedItem> stored = RecentItemStore.getInstance().loadRecentItems();
        if (stored != null) {
            sorted.addAll(stored);
        }
        Collections.sort(sorted, new Comparator<RecentlyPlayedItem>() {
            @Override
            public int compare(RecentlyPlayedItem o1, RecentlyPlayedItem o2) {
                // The reversed arguments give newest first: an item played later compares greater
                // and lands at index 0.
                return (o2.getLastPlayed().compareTo(o1.getLastPlayed()));
            }
        });
        if (sorted.size() != 0) {
            // The loop visits every item but adds only indexes 0 to 9. For example, 14 stored
            // items keep the 10 newest and drop the other 4.
            for (int i = 0; i < sorted.size(); i++) {
                if (i < 10) {
                    recentItems.add(sorted.get(i));
                    recentSongs.add(sorted.get(i).getSong());
                }
            }
        }
        // Called even when nothing was stored, so the adapter then receives an empty list.
        recentAdapter.setSongs(recentSongs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recentListener = (SongActionListener) getActivity();
        libraryListener = (LibraryAdapter.LibraryListener) getActivity();
        View view = inflater.inflate(R.layout.fragment_library_os12m, container, false);
        NativeAdLayout adContainer = view.findViewById(R.id.native_ad_container);
        // Ad loading starts on the freshly inflated layout before ButterKnife binding runs, using
        // the view found directly rather than a bound field.
        AdLoader.loadNativeAd(getContext(), adContainer);
        // Fills the @BindView fields. A layout lacking any of those IDs makes this call throw.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareData();

        // setupLibrary builds both adapters, and registerListener then hands libraryListener to
        // the library adapter.
        setupLibrary();
        registerListener();

    }

}

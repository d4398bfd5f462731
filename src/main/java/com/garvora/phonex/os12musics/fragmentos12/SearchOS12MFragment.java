/*
 * Runs a search screen. Each edit to the search field cancels the current SearchTask and queues a
 * new one on a single-thread executor, which queries songs, albums and artists. A finished task
 * that was not cancelled copies its results into lists that resultAdapter shares, then shows or
 * hides the no-results texts. While the field is idle, a second list shows queries loaded from
 * RecentSearchStore. Touching the dim overlay or Cancel closes the search panel and reloads that
 * recent list.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.activityos12.MainOS12MActivity;
import com.garvora.phonex.os12musics.adapter.RecentSearchAdapter;
import com.garvora.phonex.os12musics.adapter.SearchResultAdapter;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.data.RecentSearchStore;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.model.Album;
import com.garvora.phonex.os12musics.model.Artist;
import com.garvora.phonex.os12musics.model.RecentSearch;
import com.garvora.phonex.os12musics.model.Song;
import com.garvora.phonex.os12musics.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SearchOS12MFragment extends Fragment {


    //song, album and artist search results
    private ArrayList<Song> songResults;
    private ArrayList<Album> albumResults;
    private ArrayList<Artist> artistResults;

    //count of categories with at least one item in search results
    private int resultCount = 0;

    //executor for searching
    private final Executor executor = Executors.newSingleThreadExecutor();

    //active task
    private SearchTask searchTask;

    //adapter for results list
    private SearchResultAdapter resultAdapter;

    //adapter for recent

    private RecentSearchAdapter recentAdapter;

    //recent list
    private ArrayList<RecentSearch> recentSearches;

    @BindView(R.id.edtSearchOS12M)
    EditText edtSearch;
    @BindView(R.id.imgCloseOS12M)
    ImageView imgClose;
    @BindView(R.id.txtCancelOS12M)
    MediumOS12MTextView txtCancel;
    @BindView(R.id.txtTitleNotResultOS12M)
    LightOS12MTextView txtTitleNotResult;
    @BindView(R.id.txtMessageNotResultOS12M)
    LightOS12MTextView txtMessageNotResult;
    @BindView(R.id.imgSearchOS12M)
    ImageView imgSearch;
    @BindView(R.id.relativeTitleSearchOS12M)
    RelativeLayout relativeTitleSearch;
    @BindView(R.id.relativeSearchOS12M)
    RelativeLayout relativeSearch;
    @BindView(R.id.relativeContainerOS12M)
    RelativeLayout relativeContainer;
    @BindView(R.id.relativeVisibleOS12M)
    RelativeLayout relativeVisible;
    @BindView(R.id.txtClearOS12M)
    MediumOS12MTextView txtClear;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.relativeBackgroundOS12M)
    RelativeLayout relativeBackground;
    @BindView(R.id.txtTitleSearchOS12M)
    BoldOS12MTextView txtTitleSearch;
    @BindView(R.id.txtTitleRecentOS12M)
    BoldOS12MTextView txtTitleRecent;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.recyclerViewRecentOS12M)
    RecyclerView recyclerViewRecent;
    @BindView(R.id.relative_list)
    RecyclerView recyclerView;

    /**
     * Creates the fragment with no arguments Bundle, so nothing is read from getArguments.
     */
    public static SearchOS12MFragment newInstance() {
        return new SearchOS12MFragment();
    }


    /**
     * Runs searches on the fragment's single-thread executor, so tasks run one at a time in start
     * order. A search fills the task's own lists; onSearchFinished copies them, on the main thread,
     * into the three result lists, the same instances given to resultAdapter, so the list never
     * reads them half filled and shows them after the notifyDataSetChanged that follows.
     */
    public class SearchTask extends AsyncTask<String, Void, String> {

        /**
         * Only search, on the executor thread, writes these lists. onSearchFinished reads them on
         * the main thread after doInBackground has returned, and AsyncTask orders those two steps
         * so the main thread sees the finished lists.
         */
        private final ArrayList<Song> foundSongs = new ArrayList<>();
        private final ArrayList<Album> foundAlbums = new ArrayList<>();
        private final ArrayList<Artist> foundArtists = new ArrayList<>();
        private int foundCount = 0;


        @Override
        protected String doInBackground(String... strings) {
            // Only strings[0] is used as the query, and it comes back as the result so
            // onPostExecute can quote it.
            return search(strings);
        }


        /**
         * The third argument is 10 for songs and 7 for albums and artists. foundCount ends
         * between 0 and 3, one per category that returned anything.
         */
        protected String search(String... params){
            // Resetting first means a second call on the same task replaces earlier results
            // instead of adding to them.
            foundCount = 0;
            foundSongs.clear();
            foundAlbums.clear();
            foundArtists.clear();

            //search songs
            List<Song> songs = MediaQueries.searchSongs(getContext(), params[0], 10);
            // Example: a query that matches 3 songs, no albums and 2 artists leaves foundCount at
            // 2 and foundAlbums empty.
            if(!songs.isEmpty()) {
                foundCount++;
                foundSongs.addAll(songs);
            }

            //search albums
            List<Album> albums = MediaQueries.searchAlbums(getContext(), params[0], 7);
            if(!albums.isEmpty()) {
                foundCount++;
                foundAlbums.addAll(albums);
            }


            //search artists
            List<Artist> artists = MediaQueries.searchArtists(getContext(), params[0], 7);
            if(!artists.isEmpty()) {
                foundCount++;
                foundArtists.addAll(artists);
            }


            // The query is returned unchanged so the no-results message can quote exactly what was
            // searched.
            return params[0];
        }


        @Override
        protected void onPostExecute(String searchStr) {
            super.onPostExecute(searchStr);
            // AsyncTask runs onPostExecute on the main thread and skips it for a cancelled task. A
            // superseded search therefore never overwrites newer results.
            onSearchFinished(searchStr);
        }

        protected void onSearchFinished(String searchStr){
            //reset search task
            searchTask = null;

            // showNoResults reads resultCount, so it must be set before that call.
            resultCount = foundCount;
            // Clearing and refilling keeps the same list instances that resultAdapter holds.
            // Assigning new lists here would leave the adapter showing the old ones.
            songResults.clear();
            songResults.addAll(foundSongs);
            albumResults.clear();
            albumResults.addAll(foundAlbums);
            artistResults.clear();
            artistResults.addAll(foundArtists);


            //check the view to see if no results view should be shown
            showNoResults(searchStr);


            //update adapter
            resultAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This mode belongs to the activity window, so it affects the whole screen and not only
        // this fragment's views. The keyboard then overlays the layout without resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        View rootView = inflater.inflate(R.layout.fragment_search_demo_os12m, container, false);
        // Must run before onViewCreated touches any bound view. It fills every @BindView field
        // from rootView.
        ButterKnife.bind(this, rootView);




        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(false) does not interrupt queries that are already running, but it stops
        // onPostExecute. onSearchFinished then never touches views after the fragment is
        // destroyed.
        if(searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED)
            searchTask.cancel(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must come first because it creates recentAdapter, and setupListeners
        // registers a click listener on it.
        setupViews();
        setupListeners();

    }

    private void setupViews() {
        applyTheme();
        // Adds an over-scroll bounce effect to scrollView.
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        txtTitleNotResult.setVisibility(View.GONE);
        txtMessageNotResult.setVisibility(View.GONE);

        //focus the search field
        edtSearch.requestFocus();

        //setup data
        songResults = new ArrayList<>();
        // The four lists are created once here, before setupAdapters hands these same instances to
        // the adapters. Later code only clears and refills them.
        albumResults = new ArrayList<>();
        artistResults = new ArrayList<>();
        recentSearches = new ArrayList<>();

        // Black at alpha 0x60 (96 of 255, about 38%) dims the content behind the search panel.
        search.setBackgroundColor(Color.parseColor("#60000000"));
        recyclerView.setVisibility(View.GONE);


        //init the adapter
        setupAdapters();

        //setup edt listener
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every change, including setText calls made in code. Those calls
                // therefore also cancel or start searches.
                onQueryChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must follow setupAdapters, because refreshRecent notifies recentAdapter.
        refreshRecent();
    }

    private void setupListeners()
    {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text fires onQueryChanged, which hides the results, cancels a running search
                // and starts none.
                edtSearch.setText("");
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Acts only on ACTION_DOWN. Returning false leaves the event unconsumed, so the view's own
        // handling still runs.
        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Runs the same close steps as the Cancel button.
                    AppUtils.hideKeyboard(getActivity());
                    closeSearch();
                    relativeTitleSearch.setVisibility(View.VISIBLE);
                    refreshRecent();

                }
                return false;
            }
        });
        // Opens the search panel. setText("") goes through onQueryChanged, which hides stale
        // results and cancels any pending search before the user types.
        relativeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateVisibleOut();
                animateSearchIn();
                AppUtils.showKeyboard(getContext(), edtSearch);
                edtSearch.setText("");
                edtSearch.requestFocus();
                relativeContainer.setVisibility(View.VISIBLE);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
                closeSearch();
                relativeTitleSearch.setVisibility(View.VISIBLE);
                refreshRecent();
            }
        });
        // pos indexes recentSearches, the list the adapter displays. Setting the text fires
        // onQueryChanged, which starts a search for the stored query; setSelection then puts the
        // cursor at its end.
        recentAdapter.setOnItemClickListener(new RecentSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                relativeContainer.setVisibility(View.VISIBLE);
                edtSearch.setText(recentSearches.get(pos).getQuery());
                edtSearch.setSelection(edtSearch.getText().length());
            }
        });
        txtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is cleared first, so the reload that follows finds nothing and the
                // list empties.
                RecentSearchStore.getInstance().clear();
                refreshRecent();
            }
        });
    }

    /**
     * Every change is handled in the same order: update visibility, drop the previous task, then
     * start a search unless the text is empty.
     */
    private void onQueryChanged(CharSequence query) {
        //update view visibility

        if(query.length()>0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
            imgClose.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            // Restores the dim that closeSearch turns transparent, and hides no-results texts left
            // by an earlier query.
            search.setBackgroundColor(Color.parseColor("#60000000"));
            imgClose.setVisibility(View.GONE);
            txtTitleNotResult.setVisibility(View.GONE);
            txtMessageNotResult.setVisibility(View.GONE);
        }

        //cancel active search
        if(searchTask != null){
            // A task still waiting in the executor queue never runs doInBackground. A task already
            // running finishes its queries, but its results are dropped.
            searchTask.cancel(false);
            searchTask = null;
        }

        //abort if query too short
        if(query.length() < 1) return;

        //execute search task
        searchTask = new SearchTask();
        // The single-thread executor runs tasks one after another. Example: typing "a" then "b"
        // quickly cancels the "a" task, and only the "ab" task reaches onSearchFinished.
        searchTask.executeOnExecutor(executor, String.valueOf(query));
    }

    public void showNoResults(CharSequence query)
    {
        // resultCount comes from the latest finished search. Example: for query abc the message
        // reads not_result_message_1, then a space and "abc"., then not_result_message_2.
        if(resultCount == 0)
        {
            txtTitleNotResult.setVisibility(View.VISIBLE);
            txtMessageNotResult.setVisibility(View.VISIBLE);
            txtTitleNotResult.setText(getResources().getString(R.string.not_result_title));
            txtMessageNotResult.setText(getResources().getString(R.string.not_result_message_1)
                    +" \""+query+"\"."+getResources().getString(R.string.not_result_message_2));
        }
        else
        {
            txtTitleNotResult.setVisibility(View.GONE);
            txtMessageNotResult.setVisibility(View.GONE);
        }
    }

    public void setupAdapters()
    {
        LinearLayoutManager layoutManagerRecent = new LinearLayoutManager(getContext());
        // The adapter keeps the recentSearches reference, so refreshRecent refills that list in
        // place rather than replacing it.
        recentAdapter = new RecentSearchAdapter(recentSearches);
        recyclerViewRecent.setLayoutManager(layoutManagerRecent);
        recyclerViewRecent.setAdapter(recentAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The host activity is passed in three listener roles. Hosting this fragment in any other
        // activity class throws ClassCastException here.
        resultAdapter = new SearchResultAdapter(songResults, albumResults, artistResults,
                (MainOS12MActivity) getActivity(), (MainOS12MActivity) getActivity(),
                (MainOS12MActivity)getActivity());
        recyclerView.setAdapter(resultAdapter);
    }

    public EditText getEdtSearch()
    {
        return edtSearch;
    }
    public void refreshRecent()
    {
        // The list is cleared before loading, so a null result from the store leaves it empty
        // instead of stale.
        recentSearches.clear();
        ArrayList<RecentSearch> stored = RecentSearchStore.getInstance().loadRecentSearches();
        if(stored!=null)
            recentSearches.addAll(stored);
        recentAdapter.notifyDataSetChanged();
    }
    public void animateVisibleOut()
    {
        Animation transition = AnimationUtils.loadAnimation(getContext(), R.anim.slide_scale_zoom_out_search_phone8_os12);
        relativeVisible.startAnimation(transition);
    }
    public void animateSearchIn()
    {
        Animation transition = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_below_ablow_search_phone8_os12);
        relativeSearch.startAnimation(transition);
    }
    public void closeSearch()
    {
        // The slide animation plays on relativeVisible, and relativeContainer is hidden 300 ms
        // later on the main thread. This lets the motion start before the container disappears.
        Animation transition = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_above_search_phone8_os12);
        // Removes the dim set while searching.
        search.setBackgroundColor(Color.TRANSPARENT);
        relativeVisible.startAnimation(transition);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                relativeContainer.setVisibility(View.GONE);
            }
        },300);
    }
    private void applyTheme()
    {
        recyclerView.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        relativeVisible.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        txtTitleSearch.setTextColor(ThemeManager.getInstance().getTextColor());
        txtTitleRecent.setTextColor(ThemeManager.getInstance().getTextColor());
        txtClear.setTextColor(ThemeManager.getInstance().getAccentColor());
        txtCancel.setTextColor(ThemeManager.getInstance().getAccentColor());

        // A white background combined with the green accent gets a gradient title with white text.
        // That overrides the text color set above. Any other theme gives the title a plain
        // theme-colored background.
        if(ThemeManager.getInstance().getBackgroundColor()==Color.WHITE && ThemeManager.getInstance().getAccentColor()==getContext().getResources().getColor(R.color.colorGreen))
        {
            txtTitleSearch.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitleSearch.setTextColor(Color.WHITE);
        }
        else
        {
            txtTitleSearch.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }
    }
}

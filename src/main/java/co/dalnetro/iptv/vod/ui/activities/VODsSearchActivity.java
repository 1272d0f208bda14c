/*
 * Shows VOD search results as up to seven horizontal rows: movies, series, programs, short movies,
 * plays, Arabic movies and Arabic series. Each row is a RecyclerView backed by its own list and
 * adapter. onCreate binds the views, creates the presenter and passes it the intent's search
 * extras, then builds every row and hides it. The VODsSearchView callbacks then drive the screen:
 * showLoading and hideLoading swap the results for a loading view, and updateData refills the
 * lists and reveals only the rows that have results. Choosing an item opens VODsMediaItemActivity
 * with the item passed as a JSON string.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.customViews.CenterLayoutManager;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.models.vod.VodSearchResponse;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.VODsGridSearchRVAdapter;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.presenters.VODsSearchPresenter;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.VODsSearchView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements VODsSearchView so the presenter created in onCreate can call back into this screen
 * with loading state and search results.
 */
public class VODsSearchActivity extends AppActivity implements VODsSearchView {

    /**
     * Scrollable container holding all result rows; showLoading and hideLoading swap it with the
     * loading view.
     */
    @BindView(R.id.vodSearchContent)
    ScrollView vodSearchContent;
    /**
     * Each category has a LinearLayout row container, a pair of start/end indicator images and a
     * RecyclerView. All three are handed to Helpers.attachScrollListener, and updateData toggles
     * the container's visibility.
     */
    @BindView(R.id.vodSearchResMovies)
    LinearLayout vodSearchResMovies;

    @BindView(R.id.searchResMoviesToStartIndicator)
    ImageView searchResMoviesToStartIndicator;
    @BindView(R.id.searchResMoviesToEndIndicator)
    ImageView searchResMoviesToEndIndicator;
    @BindView(R.id.searchResMoviesRV)
    RecyclerView searchResMoviesRV;

    @BindView(R.id.vodSearchResSeries)
    LinearLayout vodSearchResSeries;

    @BindView(R.id.searchResSeriesToStartIndicator)
    ImageView searchResSeriesToStartIndicator;
    @BindView(R.id.searchResSeriesToEndIndicator)
    ImageView searchResSeriesToEndIndicator;
    @BindView(R.id.searchResSeriesRV)
    RecyclerView searchResSeriesRV;

    @BindView(R.id.vodSearchResPrograms)
    LinearLayout vodSearchResPrograms;

    @BindView(R.id.searchResProgramsToStartIndicator)
    ImageView searchResProgramsToStartIndicator;
    @BindView(R.id.searchResProgramsToEndIndicator)
    ImageView searchResProgramsToEndIndicator;
    @BindView(R.id.searchResProgramsRV)
    RecyclerView searchResProgramsRV;

    @BindView(R.id.vodSearchResShortMovies)
    LinearLayout vodSearchResShortMovies;

    @BindView(R.id.searchResShortMoviesToStartIndicator)
    ImageView searchResShortMoviesToStartIndicator;
    @BindView(R.id.searchResShortMoviesToEndIndicator)
    ImageView searchResShortMoviesToEndIndicator;
    @BindView(R.id.searchResShortMoviesRV)
    RecyclerView searchResShortMoviesRV;

    @BindView(R.id.vodSearchResPlays)
    LinearLayout vodSearchResPlays;

    @BindView(R.id.searchResPlaysToStartIndicator)
    ImageView searchResPlaysToStartIndicator;
    @BindView(R.id.searchResPlaysToEndIndicator)
    ImageView searchResPlaysToEndIndicator;
    @BindView(R.id.searchResPlaysRV)
    RecyclerView searchResPlaysRV;

    @BindView(R.id.vodSearchResArabicMovies)
    LinearLayout vodSearchResArabicMovies;

    @BindView(R.id.searchResArabicMoviesToStartIndicator)
    ImageView searchResArabicMoviesToStartIndicator;
    @BindView(R.id.searchResArabicMoviesToEndIndicator)
    ImageView searchResArabicMoviesToEndIndicator;
    @BindView(R.id.searchResArabicMoviesRV)
    RecyclerView searchResArabicMoviesRV;

    @BindView(R.id.vodSearchResArabicSeries)
    LinearLayout vodSearchResArabicSeries;

    @BindView(R.id.searchResArabicSeriesToStartIndicator)
    ImageView searchResArabicSeriesToStartIndicator;
    @BindView(R.id.searchResArabicSeriesToEndIndicator)
    ImageView searchResArabicSeriesToEndIndicator;
    @BindView(R.id.searchResArabicSeriesRV)
    RecyclerView searchResArabicSeriesRV;

    /**
     * Shown in place of vodSearchContent while a search is loading.
     */
    @BindView(R.id.loading)
    LinearLayout loading;
    /**
     * Shown when updateData gets a null response or when showEmptyRes is called.
     */
    @BindView(R.id.nodata)
    LinearLayout no_data;

    /**
     * Created in onCreate with this activity as its view; it receives the search parameters from
     * the intent.
     */
    VODsSearchPresenter presenter;

    /**
     * Each category keeps a layout manager, a backing list and an adapter. The list is created
     * once in initUiItems and filled in place by updateData, so the same object stays shared with
     * its adapter and scroll listener.
     */
    CenterLayoutManager moviesLayoutManager;
    List<VodMedia> moviesList;
    VODsGridSearchRVAdapter moviesListAdapter;

    CenterLayoutManager seriesLayoutManager;
    List<VodMedia> seriesList;
    VODsGridSearchRVAdapter seriesListAdapter;

    CenterLayoutManager programsLayoutManager;
    List<VodMedia> programsList;
    VODsGridSearchRVAdapter programsListAdapter;

    CenterLayoutManager short_moviesLayoutManager;
    List<VodMedia> short_moviesList;
    VODsGridSearchRVAdapter short_moviesListAdapter;

    CenterLayoutManager playsLayoutManager;
    List<VodMedia> playsList;
    VODsGridSearchRVAdapter playsListAdapter;

    CenterLayoutManager arabic_moviesLayoutManager;
    List<VodMedia> arabic_moviesList;
    VODsGridSearchRVAdapter arabic_moviesListAdapter;

    CenterLayoutManager arabic_seriesLayoutManager;
    List<VodMedia> arabic_seriesList;
    VODsGridSearchRVAdapter arabic_seriesListAdapter;

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vods_search);
        ButterKnife.bind(this);
        presenter = new VODsSearchPresenter(this);

        // Missing extras come back as null and are passed to getData1 unchanged; this activity
        // does no validation of them.
        String type = getIntent().getStringExtra("type");
        String in = getIntent().getStringExtra("in");
        String query = getIntent().getStringExtra("queryStr");
        // The search is requested before initUiItems builds the lists and adapters that updateData
        // fills.
        presenter.getData1(type, in, query);

        initUiItems();
    }

    /**
     * Sets immersive sticky mode on each resume, which hides the navigation and status bars. A
     * user swipe reveals the bars only briefly. Reapplying it here restores full screen after the
     * activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs when EventBus delivers a VodFragmentEvent to this subscriber. The event's media is
     * serialized to JSON under the "vod_media_item" extra, the same key the click listener below
     * uses, so VODsMediaItemActivity gets one format from either path.
     */
    @Subscribe
    public void handleVODFragmentEvent(VodFragmentEvent fragmentEvent) {
        Intent intent = new Intent(VODsSearchActivity.this, VODsMediaItemActivity.class);
        intent.putExtra("vod_media_item", fragmentEvent.getMedia().toJsonString());
        startActivity(intent);
    }

    /**
     * Builds all seven rows in the same way. Each gets a horizontal, non-reversed
     * CenterLayoutManager, an empty list, an adapter with its "more" item hidden, and a scroll
     * listener tied to that row's container, indicators and list. Every row container is then
     * hidden until updateData shows the rows that have results.
     */
    void initUiItems() {
        moviesLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        searchResMoviesRV.setLayoutManager(moviesLayoutManager);
        moviesList = new ArrayList<>();
        // The adapter gets the same list object that updateData later fills, so
        // notifyDataSetChanged alone refreshes the row.
        moviesListAdapter = new VODsGridSearchRVAdapter(this, moviesList, searchResMoviesRV);
        // Turns off the adapter's "more" item for search results.
        moviesListAdapter.setMoreItemVisibility(false);
        searchResMoviesRV.setAdapter(moviesListAdapter);
        Helpers.attachScrollListener(vodSearchResMovies, searchResMoviesRV, moviesLayoutManager
                , searchResMoviesToStartIndicator, searchResMoviesToEndIndicator, moviesList, false);

        seriesLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        searchResSeriesRV.setLayoutManager(seriesLayoutManager);
        seriesList = new ArrayList<>();
        seriesListAdapter = new VODsGridSearchRVAdapter(this, seriesList, searchResSeriesRV);
        seriesListAdapter.setMoreItemVisibility(false);
        searchResSeriesRV.setAdapter(seriesListAdapter);
        Helpers.attachScrollListener(vodSearchResSeries, searchResSeriesRV, seriesLayoutManager
                , searchResSeriesToStartIndicator, searchResSeriesToEndIndicator, seriesList, false);

        programsLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        searchResProgramsRV.setLayoutManager(programsLayoutManager);
        programsList = new ArrayList<>();
        programsListAdapter = new VODsGridSearchRVAdapter(this, programsList, searchResProgramsRV);
        programsListAdapter.setMoreItemVisibility(false);
        searchResProgramsRV.setAdapter(programsListAdapter);
        Helpers.attachScrollListener(vodSearchResPrograms, searchResProgramsRV, programsLayoutManager
                , searchResProgramsToStartIndicator, searchResProgramsToEndIndicator, programsList, false);

        short_moviesLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        searchResShortMoviesRV.setLayoutManager(short_moviesLayoutManager);
        short_moviesList = new ArrayList<>();
        short_moviesListAdapter = new VODsGridSearchRVAdapter(this, short_moviesList, searchResShortMoviesRV);
        short_moviesListAdapter.setMoreItemVisibility(false);
        searchResShortMoviesRV.setAdapter(short_moviesListAdapter);
        Helpers.attachScrollListener(vodSearchResShortMovies, searchResShortMoviesRV, short_moviesLayoutManager
                , searchResShortMoviesToStartIndicator, searchResShortMoviesToEndIndicator, short_moviesList, false);

        playsLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        searchResPlaysRV.setLayoutManager(playsLayoutManager);
        playsList = new ArrayList<>();
        playsListAdapter = new VODsGridSearchRVAdapter(this, playsList, searchResPlaysRV);
        playsListAdapter.setMoreItemVisibility(false);
        searchResPlaysRV.setAdapter(playsListAdapter);
        Helpers.attachScrollListener(vodSearchResPlays, searchResPlaysRV, playsLayoutManager
                , searchResPlaysToStartIndicator, searchResPlaysToEndIndicator, playsList, false);

        arabic_moviesLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        searchResArabicMoviesRV.setLayoutManager(arabic_moviesLayoutManager);
        arabic_moviesList = new ArrayList<>();
        arabic_moviesListAdapter = new VODsGridSearchRVAdapter(this, arabic_moviesList, searchResArabicMoviesRV);
        arabic_moviesListAdapter.setMoreItemVisibility(false);
        searchResArabicMoviesRV.setAdapter(arabic_moviesListAdapter);
        Helpers.attachScrollListener(vodSearchResArabicMovies, searchResArabicMoviesRV, arabic_moviesLayoutManager
                , searchResArabicMoviesToStartIndicator, searchResArabicMoviesToEndIndicator, arabic_moviesList, false);

        arabic_seriesLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        searchResArabicSeriesRV.setLayoutManager(arabic_seriesLayoutManager);
        arabic_seriesList = new ArrayList<>();
        arabic_seriesListAdapter = new VODsGridSearchRVAdapter(this, arabic_seriesList, searchResArabicSeriesRV);
        arabic_seriesListAdapter.setMoreItemVisibility(false);
        searchResArabicSeriesRV.setAdapter(arabic_seriesListAdapter);
        Helpers.attachScrollListener(vodSearchResArabicSeries, searchResArabicSeriesRV, arabic_seriesLayoutManager
                , searchResArabicSeriesToStartIndicator, searchResArabicSeriesToEndIndicator, arabic_seriesList, false);

        // Rows start hidden so nothing shows before the first response; updateData makes visible
        // only the rows with at least one item.
        vodSearchResMovies.setVisibility(View.GONE);
        vodSearchResSeries.setVisibility(View.GONE);
        vodSearchResPrograms.setVisibility(View.GONE);
        vodSearchResArabicMovies.setVisibility(View.GONE);
        vodSearchResArabicSeries.setVisibility(View.GONE);
        vodSearchResPlays.setVisibility(View.GONE);
        vodSearchResShortMovies.setVisibility(View.GONE);
    }

    /**
     * Hides the whole results area rather than single rows, so no stale rows show during a new
     * search.
     */
    @Override
    public void showLoading() {
        vodSearchContent.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        vodSearchContent.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    /**
     * Replaces all results at once. The lists are cleared first so a second response doesn't
     * append to the first. A null response shows no_data and hides every row. A non-null response
     * hides no_data even when every category is empty, and in that case every row is hidden too.
     * For example, a response with three movies and an empty series list shows the movies row with
     * three items and hides the series row.
     */
    @Override
    public void updateData(VodSearchResponse response) {
        clearAllLists();
        if (response == null) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.GONE);
        }

        // Each category needs a non-null response, a non-null list and at least one element to be
        // shown; any other case hides the row. The same test repeats for the six categories below.
        if (response != null && response.getMovies() != null && !response.getMovies().isEmpty()) {
            vodSearchResMovies.setVisibility(View.VISIBLE);
            moviesList.addAll(response.getMovies());
        } else
            vodSearchResMovies.setVisibility(View.GONE);

        if (response != null && response.getSeries() != null && !response.getSeries().isEmpty()) {
            vodSearchResSeries.setVisibility(View.VISIBLE);
            seriesList.addAll(response.getSeries());
        } else
            vodSearchResSeries.setVisibility(View.GONE);

        if (response != null && response.getPrograms() != null && !response.getPrograms().isEmpty()) {
            vodSearchResPrograms.setVisibility(View.VISIBLE);
            programsList.addAll(response.getPrograms());
        } else
            vodSearchResPrograms.setVisibility(View.GONE);

        if (response != null && response.getPlays() != null && !response.getPlays().isEmpty()) {
            vodSearchResPlays.setVisibility(View.VISIBLE);
            playsList.addAll(response.getPlays());
        } else
            vodSearchResPlays.setVisibility(View.GONE);

        if (response != null && response.getArabic_movies() != null && !response.getArabic_movies().isEmpty()) {
            vodSearchResArabicMovies.setVisibility(View.VISIBLE);
            arabic_moviesList.addAll(response.getArabic_movies());
        } else
            vodSearchResArabicMovies.setVisibility(View.GONE);

        if (response != null && response.getArabic_series() != null && !response.getArabic_series().isEmpty()) {
            vodSearchResArabicSeries.setVisibility(View.VISIBLE);
            arabic_seriesList.addAll(response.getArabic_series());
        } else
            vodSearchResArabicSeries.setVisibility(View.GONE);

        if (response != null && response.getShort_movies() != null && !response.getShort_movies().isEmpty()) {
            vodSearchResShortMovies.setVisibility(View.VISIBLE);
            short_moviesList.addAll(response.getShort_movies());
        } else
            vodSearchResShortMovies.setVisibility(View.GONE);

        // A single refresh after all seven lists are filled rebinds every row, including rows just
        // emptied, so no row keeps items from an earlier response.
        notifyAllAdapters();
    }

    /**
     * Only toggles no_data and leaves the row and loading visibility unchanged; hideEmptyRes below
     * does the reverse.
     */
    @Override
    public void showEmptyRes() {
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyRes() {
        no_data.setVisibility(View.GONE);
    }

    /**
     * Uses notifyDataSetChanged, which rebinds each whole row rather than signaling individual
     * inserts or removals.
     */
    void notifyAllAdapters() {
        moviesListAdapter.notifyDataSetChanged();
        seriesListAdapter.notifyDataSetChanged();
        programsListAdapter.notifyDataSetChanged();
        playsListAdapter.notifyDataSetChanged();
        arabic_moviesListAdapter.notifyDataSetChanged();
        arabic_seriesListAdapter.notifyDataSetChanged();
        short_moviesListAdapter.notifyDataSetChanged();
    }

    /**
     * Empties every category list in place with clear(). This keeps the objects set up in
     * initUiItems, which are the ones passed to the adapters and scroll listeners. A list that is
     * still null is first set to a new empty ArrayList.
     */
    void clearAllLists() {
        if (moviesList == null) moviesList = new ArrayList<>();
        moviesList.clear();
        if (seriesList == null) seriesList = new ArrayList<>();
        seriesList.clear();
        if (programsList == null) programsList = new ArrayList<>();
        programsList.clear();
        if (playsList == null) playsList = new ArrayList<>();
        playsList.clear();
        if (arabic_moviesList == null) arabic_moviesList = new ArrayList<>();
        arabic_moviesList.clear();
        if (arabic_seriesList == null) arabic_seriesList = new ArrayList<>();
        arabic_seriesList.clear();
        if (short_moviesList == null) short_moviesList = new ArrayList<>();
        short_moviesList.clear();
    }

    /**
     * Opens the detail screen for a clicked item by putting its JSON form under "vod_media_item",
     * matching handleVODFragmentEvent.
     */
    OnVODsItemClickedListener onVODsItemClickedListener = new OnVODsItemClickedListener() {
        @Override
        public void onClick(VodMedia item) {
            Intent intent = new Intent(VODsSearchActivity.this, VODsMediaItemActivity.class);
            intent.putExtra("vod_media_item", item.toJsonString());
            startActivity(intent);
        }
    };
}

/*
 * Shows video-on-demand content as a grid: a featured item at adapter position 0, then titled
 * sections of media tiles for the selected content type. onCreate builds the adapter around
 * dataList and sizes the grid from the screen width. It then asks VODsMainPagePresenter for the
 * featured data and the first type's lists, and the presenter answers through the VODsMainPageView
 * callbacks. updateListData turns a response into section rows, stores them in cachedLists under
 * the tab position and swaps them into dataList. Selecting a tab replays a cached set for up to a
 * minute and fetches again after that. Subscribed events open the detail or see-more screens.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.models.vod.VodListsResponse;
import co.dalnetro.iptv.models.vod.VodUiResponse;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.MyGridLayoutManager;
import co.dalnetro.iptv.vod.adapters.VODsGridRVAdapter;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.presenters.VODsMainPagePresenter;
import co.dalnetro.iptv.vod.viewModels.VodMainGridObjectModel;
import co.dalnetro.iptv.vod.views.VODsMainPageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.tabs.TabLayout;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;

public class VODsGridActivity extends AppActivity implements VODsMainPageView {
    /**
     * Minutes after a write that a tab's built rows stay in cachedLists; once they expire,
     * selecting that tab fetches again.
     */
    public static final int CACHE_TIMEOUT_PER_MINUTES = 1;
    public static String TAG = "VODsActivity";
    /**
     * Tile width in dp that getRelatedSpanCount uses to decide how many tiles fit across the
     * screen.
     */
    private static final int vodMediaItemWidth = 136;
    /**
     * Tiles per row. It is static, so every instance shares it. It starts at 2 for the layout
     * manager built before display metrics are read, is then set from the screen width in
     * onCreate, and also caps each section in updateListData to one row.
     */
    private static AtomicInteger itemsCountForRow = new AtomicInteger(2);


    VODsGridRVAdapter adapter;
    @BindView(R.id.mediaListsRV)
    RecyclerView mediaListsRV;
    @BindView(R.id.listLoaderProgress)
    FrameLayout listLoaderProgress;
    @BindView(R.id.vodContentsLL)
    LinearLayout vodContentsLL;
    @BindView(R.id.vodArrowDown)
    ImageView vodArrowDown;
    @BindView(R.id.loading)
    LinearLayout loading;

    @BindView(R.id.rootView)
    FrameLayout rootView;

    /**
     * Built section rows keyed by tab position (0 to 6, see getVodPosition), so switching back to
     * a tab within the timeout skips the presenter call.
     */
    LoadingCache<Integer, List<VodMainGridObjectModel>> cachedLists;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is notified
     * from offset 1, because position 0 is the featured item refreshed in updateData.
     */
    List<VodMainGridObjectModel> dataList;

    MyGridLayoutManager listsLayoutManager;
    DisplayMetrics metrics;

    VODsMainPagePresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Handed to the adapter in onCreate; each selection either replays cached rows or fetches
     * them.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                mediaListsRV.smoothScrollToPosition(0);
                // The cache loader returns null, and Guava's LoadingCache.get throws
                // InvalidCacheLoadException on a null load. A missing or expired entry therefore
                // lands in the catch block below, which performs the fetch.
                if (cachedLists.get(tab.getPosition()) == null) {
                    presenter.getListData(getVodType(tab.getPosition()));
                } else {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    // Size is read before clearing because notifyItemRangeRemoved needs the count
                    // of rows that were shown after the featured item.
                    int size = dataList.size();
                    dataList.clear();
                    adapter.setCurrentType(getVodType(tab.getPosition()));
                    if (size > 0)
                        adapter.notifyItemRangeRemoved(1, size);
                    dataList.addAll(cachedLists.get(tab.getPosition()));
                    Log.d(TAG, "updateListData: " + dataList.toString());
                    adapter.notifyItemRangeInserted(
                            1,
                            dataList.size()
                    );
                }
            } catch (Exception e) {
                // Any failure, including a cache miss, falls back to requesting that tab's type
                // from the presenter.
                presenter.getListData(getVodType(tab.getPosition()));
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods_grid);
        ButterKnife.bind(this);


        // Built with the provisional span count; the real count is applied once the metrics below
        // have been read.
        listsLayoutManager = new MyGridLayoutManager(this, itemsCountForRow.get());
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Whenever the grid loses focus, it relayouts and requests focus again, which keeps focus
        // inside the list.
        mediaListsRV.setOnFocusChangeListener((view, hasFocus) -> {
            Log.d(TAG, "onFocusChange: RV " + hasFocus);
            if (!hasFocus) {
                mediaListsRV.requestLayout();
                mediaListsRV.requestFocus();
            }

        });

        dataList = new ArrayList<>();

        adapter = new VODsGridRVAdapter(this, dataList, metrics.widthPixels, mediaListsRV, tabSelectedListener);
        mediaListsRV.setLayoutManager(listsLayoutManager);
        mediaListsRV.setAdapter(adapter);

        // Allows up to 4 concurrent writers, and each entry expires CACHE_TIMEOUT_PER_MINUTES
        // after it is put.
        cachedLists = CacheBuilder.newBuilder()
                .concurrencyLevel(4)
                .expireAfterWrite(CACHE_TIMEOUT_PER_MINUTES, TimeUnit.MINUTES)
                .build(
                        new CacheLoader<Integer, List<VodMainGridObjectModel>>() {
                            @Override
                            public List<co.dalnetro.iptv.vod.viewModels.VodMainGridObjectModel> load(Integer integer) throws Exception {
                                return null;
                            }
                        });
        itemsCountForRow.set(getRelatedSpanCount());

        // A zero count, which happens when one tile is wider than the screen, is replaced by 1
        // because a grid needs at least one column.
        listsLayoutManager.setSpanCount(itemsCountForRow.get() != 0 ? itemsCountForRow.get() : 1);
        // Title and header rows take itemsCountForRow cells, so each section begins on a fresh
        // line. Positions past the adapter's end and a zero count fall back to one cell.
        listsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 0 and 2 span the whole row, everything else takes one cell
                return (position < adapter.getItemCount() &&
                        (adapter.getItemViewType(position) == VODsGridRVAdapter.TYPE_TITLE
                                || adapter.getItemViewType(position) == VODsGridRVAdapter.TYPE_HEADER)
                        && itemsCountForRow.get() != 0
                ) ? itemsCountForRow.get() : 1;
            }
        });

        ViewCompat.setNestedScrollingEnabled(mediaListsRV, false);

        presenter = new VODsMainPagePresenter(this);
        // Featured content and the MOVIES lists for tab 0 are requested separately and arrive
        // through updateData and updateListData.
        presenter.getData();
        presenter.getListData(getVodType(0));
    }

    @Override
    protected void onResume() {
        // Reapplied on every resume so the screen returns to full screen with the system bars
        // hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onResume();
    }

    private int getRelatedSpanCount() {
        // Counts the whole tiles that fit: screen width in pixels divided by the tile width
        // converted from dp, rounded down. For example, a 1920 px screen where 136 dp is 272 px
        // gives 1920 / 272 = 7.06, so 7 per row.
        return (int) Math.floor(
                metrics.widthPixels / Helpers.convertDPToPixels(VODsGridActivity.this, vodMediaItemWidth)
        );
    }

    @Subscribe
    public void handleVODFragmentEvent(VodFragmentEvent event) {
        // The chosen media item goes to the detail screen as a JSON string under "vod_media_item".
        Intent intent = new Intent(VODsGridActivity.this, VODsMediaItemActivity.class);
        intent.putExtra("vod_media_item", event.getMedia().toJsonString());
        startActivity(intent);
    }

    @Subscribe
    public void handleVODsGenerMoreEvent(VODsGenerEvent event) {
        // Id -100 is the id updateListData gives the rented section's tiles and opens the rented
        // list. Other ids open the category grid. Both paths pass the current content type and the
        // item as JSON under "vodModelItem".
        if (event.getGenerItem().getId() == -100) {
            Intent newIntent = new Intent(VODsGridActivity.this, VODsRentedMoreActivity.class);
            event.getCurrentType().attachTo(newIntent);
            newIntent.putExtra("vodModelItem", event.getGenerItem().toJsonString());
            startActivity(newIntent);
        } else {
            Intent newIntent = new Intent(VODsGridActivity.this, VODsGridCatsActivity.class);
            event.getCurrentType().attachTo(newIntent);
            Log.d(TAG, "handleVODsGenerMoreEvent: " + event.getGenerItem() + " type " + event.getCurrentType());
            newIntent.putExtra("vodModelItem", event.getGenerItem().toJsonString());
            startActivity(newIntent);
        }
    }

    @Override
    public void showLoading() {
        // Hides the content area and arrow while the page loader shows; hideLoading reverses
        // exactly these three views.
        vodContentsLL.setVisibility(View.GONE);
        vodArrowDown.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        vodContentsLL.setVisibility(View.VISIBLE);
        vodArrowDown.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void updateData(VodUiResponse data) {
        // After 500 ms the down arrow bounces, 600 ms per cycle repeated 18 times, and then hides
        // itself.
        vodArrowDown.postDelayed(() -> {
            YoYo.with(Techniques.Bounce)
                    .pivotY(80f)
                    .duration(600)
                    .repeat(18)
                    .onEnd(animator -> vodArrowDown.setVisibility(View.GONE))
                    .playOn(vodArrowDown);
        }, 500);
        adapter.setFeatured(data.getFeatured());
        // Only position 0 is refreshed, since the featured item sits ahead of the dataList rows.
        adapter.notifyItemChanged(0);
    }

    @Override
    public void showListLoading() {
        // Clears the previous tab's rows before the spinner appears, so stale sections are not
        // shown while the fetch runs.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        int size = dataList.size();
        dataList.clear();
        if (size > 0)
            adapter.notifyItemRangeRemoved(1, size);
        listLoaderProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListLoading() {
        listLoaderProgress.setVisibility(View.GONE);
    }


    @Override
    public void updateListData(VodListsResponse data, Constants.VodType type) {
        // With no response the rows are cleared, and the type is still recorded on the adapter.
        if (data == null) {
            dataList.clear();
            adapter.setCurrentType(type);
            adapter.notifyItemRangeChanged(
                    1,
                    dataList.size()
            );
        } else {
            // Cache key for this type; it matches the tab position that onTabSelected looks up.
            int itemPostion = getVodPosition(type);
            List<VodMainGridObjectModel> tset = new ArrayList<>();
            int count = 0;
            boolean more;
            // Each section is a title row followed by at most one row of tiles. When a section has
            // at least a full row of items, the last cell goes to a see-more tile. With 7 per row
            // and 10 rented items, count is 7, so 6 items plus the more tile fill the row. With 3
            // items, all 3 show and no more tile is added.
            if (data.getRented() != null && !data.getRented().isEmpty()) {
                more = false;
                tset.add(new VodMainGridObjectModel(getRentedName(type), getRentedName(type), true));
                count = Math.min(data.getRented().size(), itemsCountForRow.get());
                if (count == itemsCountForRow.get()) {
                    more = true;
                    count = count - 1;
                }

                for (int i = 0; i < count; i++) {
                    tset.add(new VodMainGridObjectModel(-100, data.getRented().get(i)));
                }
                if (more) {
                    tset.add(new VodMainGridObjectModel(-100, getRentedName(type), getRentedName(type)));
                }
            }
            // The recent, most watched and recently added sections show up to one full row and
            // never add a see-more tile.
            if (data.getRecent() != null && !data.getRecent().isEmpty()) {
                tset.add(new VodMainGridObjectModel(getLatestName(type), getLatestName(type), true));
                count = Math.min(data.getRecent().size(), itemsCountForRow.get());

                for (int i = 0; i < count; i++) {
                    tset.add(new VodMainGridObjectModel(0, data.getRecent().get(i)));
                }
            }
            if (data.getMost_watched() != null && !data.getMost_watched().isEmpty()) {
                tset.add(new VodMainGridObjectModel(getString(R.string.vod_most_viewed), getString(R.string.vod_most_viewed), true));
                count = Math.min(data.getMost_watched().size(), itemsCountForRow.get());

                for (int i = 0; i < count; i++) {
                    tset.add(new VodMainGridObjectModel(0, data.getMost_watched().get(i)));
                }
            }
            if (data.getRecentlyAdded() != null && !data.getRecentlyAdded().isEmpty()) {
                tset.add(new VodMainGridObjectModel(getString(R.string.vod_recently_added), getString(R.string.vod_recently_added), true));
                count = Math.min(data.getRecentlyAdded().size(), itemsCountForRow.get());

                for (int i = 0; i < count; i++) {
                    tset.add(new VodMainGridObjectModel(0, data.getRecentlyAdded().get(i)));
                }
            }


            // Genres follow the rented pattern but put the genre id on their tiles and more tile;
            // genres with no items are skipped.
            if (data.getGenres() != null && !data.getGenres().isEmpty()) {
                for (VodGenerItem item : data.getGenres()) {
                    if (item.getData() != null && !item.getData().isEmpty()) {
                        more = false;
                        tset.add(new VodMainGridObjectModel(item.getDisplayNameEn(), item.getDisplayNameAr(), true));
                        count = Math.min(item.getData().size(), itemsCountForRow.get());
                        if (count == itemsCountForRow.get()) {
                            more = true;
                            count = count - 1;
                        }

                        for (int i = 0; i < count; i++) {
                            tset.add(new VodMainGridObjectModel(item.getId(), item.getData().get(i)));
                        }
                        if (more) {
                            tset.add(new VodMainGridObjectModel(item.getId(), item.getDisplayNameEn(), item.getDisplayNameAr()));
                        }
                    }
                }
            }
            // Stored before the view update so a later tab switch within the timeout replays the
            // same rows.
            cachedLists.put(itemPostion, tset);


            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            int size = dataList.size();
            dataList.clear();
            if(size > 0)
                adapter.notifyItemRangeRemoved(1, size);
            dataList.addAll(tset);
            adapter.setCurrentType(type);
            // Offset 1 keeps the inserted rows after the featured item.
            adapter.notifyItemRangeInserted(1, dataList.size());
            mediaListsRV.requestFocus();
            // Focus moves to the first holder after 100 ms, giving the new rows time to lay out.
            // The null checks cover a holder not yet created or views already unbound.
            mediaListsRV.postDelayed(() -> {
                if (mediaListsRV == null || mediaListsRV.findViewHolderForAdapterPosition(0) == null)
                    return;
                mediaListsRV.findViewHolderForAdapterPosition(0).itemView.requestFocus();
                mediaListsRV.findViewHolderForAdapterPosition(0).itemView.requestLayout();
            }, 100);
        }
    }

    /**
     * Maps tab positions 0 to 6 to content types, and any other position falls back to MOVIES.
     * getVodPosition is the inverse and returns 0 for unlisted types.
     */
    private Constants.VodType getVodType(int position) {
        Constants.VodType type = Constants.VodType.MOVIES;
        switch (position) {
            case 0:
                type = Constants.VodType.MOVIES;
                break;
            case 1:
                type = Constants.VodType.SERIES;
                break;
            case 2:
                type = Constants.VodType.PROGRAMMES;
                break;
            case 3:
                type = Constants.VodType.ARABIC_MOVIES;
                break;
            case 4:
                type = Constants.VodType.ARABIC_SERIES;
                break;
            case 5:
                type = Constants.VodType.PLAYS;
                break;
            case 6:
                type = Constants.VodType.SHORT_MOVIES;
                break;
        }
        return type;
    }

    private int getVodPosition(Constants.VodType type) {
        int position = 0;
        switch (type) {
            case MOVIES:
                position = 0;
                break;
            case SERIES:
                position = 1;
                break;
            case PROGRAMMES:
                position = 2;
                break;
            case ARABIC_MOVIES:
                position = 3;
                break;
            case ARABIC_SERIES:
                position = 4;
                break;
            case PLAYS:
                position = 5;
                break;
            case SHORT_MOVIES:
                position = 6;
                break;
        }
        return position;
    }


    /**
     * Section title for the type's latest items; unlisted types get the movies title.
     */
    String getLatestName(Constants.VodType type) {
        String name = "";
        switch (type) {
            case MOVIES:
                name = getString(R.string.vod_latest_movies);
                break;
            case SERIES:
                name = getString(R.string.vod_latest_series);
                break;
            case PROGRAMMES:
                name = getString(R.string.vod_latest_programms);
                break;
            case ARABIC_MOVIES:
                name = getString(R.string.vod_latest_arabic_movies);
                break;
            case ARABIC_SERIES:
                name = getString(R.string.vod_latest_arabic_series);
                break;
            case PLAYS:
                name = getString(R.string.vod_latest_plays);
                break;
            case SHORT_MOVIES:
                name = getString(R.string.vod_latest_short_movies);
                break;
            default:
                name = getString(R.string.vod_latest_movies);
                break;
        }

        return name;
    }

    /**
     * Section title for the type's rented items; unlisted types get the movies title.
     */
    String getRentedName(Constants.VodType type) {
        String name = "";
        switch (type) {
            case MOVIES:
                name = getString(R.string.vod_rented_movies);
                break;
            case SERIES:
                name = getString(R.string.vod_rented_series);
                break;
            case PROGRAMMES:
                name = getString(R.string.vod_rented_programmes);
                break;
            case ARABIC_MOVIES:
                name = getString(R.string.vod_rented_arabic_movies);
                break;
            case ARABIC_SERIES:
                name = getString(R.string.vod_rented_arabic_series);
                break;
            case PLAYS:
                name = getString(R.string.vod_rented_plays);
                break;
            case SHORT_MOVIES:
                name = getString(R.string.vod_rented_short_movies);
                break;
            default:
                name = getString(R.string.vod_rented_movies);
                break;
        }

        return name;
    }


    static {
        // Runs once when the class loads, so AppCompat can load vector drawables from resources
        // before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}

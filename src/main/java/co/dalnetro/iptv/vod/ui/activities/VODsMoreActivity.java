/*
 * Shows a grid of VOD items for one genre and year, loaded one page at a time through a presenter
 * and extended as the user scrolls. onCreate reads the type, the genre as JSON and the year from
 * the intent, and closes the screen if the genre cannot be parsed. It then sets the title and the
 * grid and requests page 1. The scroll listener asks for the next page when the user nears the end
 * of the list, and the presenter reports back through showLoading, hideLoading and updateData.
 * isLoading, allLoaded and currentPage are shared between the listener and updateData, and they
 * stop the scroll listener from starting a new request while one is pending or after the last page
 * has arrived.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.ServerResponse;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.VODsRVAdapter;
import co.dalnetro.iptv.vod.presenters.VODsMorePresenter;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.VODsMoreView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class VODsMoreActivity extends AppActivity implements VODsMoreView {

    /**
     * Intent extra keys: GENER holds the genre as a JSON string that
     * VodMainListObjectModel.fromJsonString can read, and YEAR holds an int.
     */
    public static final String GENER = "gener";
    public static final String YEAR = "year";

    @BindView(R.id.vodMoreListTitleTV)
    TextView vodMoreListTitleTV;
    @BindView(R.id.vodMoreListsRV)
    RecyclerView vodMoreListsRV;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.vodSearchIV)
    ImageView vodSearchIV;

    VODsMorePresenter presenter;

    Constants.VodType currentType;
    VodMainListObjectModel generObjectItem;
    int yearId;

    /**
     * Target card width in dp; it is converted to pixels to work out how many columns fit.
     */
    private static int sColumnWidth = 136;
    GridLayoutManager listGridManager;

    VODsRVAdapter itemsAdapter;
    List<VodMedia> itemsList;

    /**
     * Page size; a page that returns fewer items than this is taken as the last page.
     */
    final int REQUEST_LIMIT = 30;
    boolean allLoaded = false;
    boolean isLoading = false;
    /**
     * One-based page number, incremented before each load-more request.
     */
    int currentPage = 1;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so that views inflated by this activity pass through its
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods_more);

        ButterKnife.bind(this);

        presenter = new VODsMorePresenter(this);

        currentType = Constants.VodType.detachFrom(getIntent());
        generObjectItem = VodMainListObjectModel.fromJsonString(getIntent().getStringExtra(GENER));
        // Used when the intent carries no year.
        yearId = getIntent().getIntExtra(YEAR, 2018);

        // Stops before the UI is set up, because initCustomUI and getData both dereference
        // generObjectItem.
        if (generObjectItem == null) {
            finish();
            return;
        }

        initCustomUI();
        initCommonUI();

        currentPage = 1;
        getData(currentPage, false);

        Helpers.setOnFocusScale(vodSearchIV);
        vodSearchIV.setOnClickListener(v -> {
            startActivity(new Intent(this, VODsAdvanceSearchActivity.class));
        });
    }

    @Override
    protected void onResume() {
        // Hides the navigation and status bars with sticky immersive mode, applied on every resume
        // so the bars are hidden again when the user returns to this screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        super.onResume();
    }

    /*
     * Init views
     */
    void initCustomUI() {
        StringBuilder titleSB = new StringBuilder();
        // Uses the Arabic display name only when the app language is exactly "ar" and the English
        // one otherwise; the title reads as name, space, backslash, space, year.
        if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar")) {
            titleSB.append(generObjectItem.getDisplayNameAr());
        } else {
            titleSB.append(generObjectItem.getDisplayNameEn());
        }
        titleSB.append(" \\ ").append(yearId);

        vodMoreListTitleTV.setText(titleSB.toString());
    }

    void initCommonUI() {
        itemsList = new ArrayList<>();
        itemsAdapter = new VODsRVAdapter(this, itemsList, itemClickListener);
        // Starts with 2 columns until the first layout pass gives the list a width.
        listGridManager = new GridLayoutManager(this, 2);
        vodMoreListsRV.setLayoutManager(listGridManager);
        vodMoreListsRV.setAdapter(itemsAdapter);
        vodMoreListsRV.addOnScrollListener(scrollListener);

        // Runs on every global layout pass, so the column count follows width changes; while the
        // width is still 0 the span count is 0 and the grid keeps its current setting.
        vodMoreListsRV.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final int relatedSpanCount = getRelatedSpanCount();
            if (relatedSpanCount <= 0) {
                return;
            }

            listGridManager.setSpanCount(relatedSpanCount);
            // A progress bar row spans every column so that it fills the full row; each media card
            // takes one column.
            listGridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 1 takes the full row
                    if (itemsAdapter.getItemViewType(position) == VODsRVAdapter.PROGRESS_BAR) {
                        return relatedSpanCount;
                    }
                    return 1;
                }
            });
        });
    }

    /**
     * Example: a 1000 px wide list with 136 dp cards at a density of 2 gives a card width of 272
     * px, and the integer division 1000 / 272 gives 3 columns.
     */
    private int getRelatedSpanCount() {
        int listWidth = vodMoreListsRV.getWidth();
        int cardWidth = (int) Helpers.convertDPToPixels(this, sColumnWidth);
        return (int) Math.floor(listWidth / cardWidth);
    }

    private void getData(int page, boolean isLoadMore) {

        // Set before the presenter call so that scroll events during the request do not start a
        // second one.
        isLoading = true;

        presenter.getGenersYearMoreData(page, REQUEST_LIMIT, currentType, generObjectItem.getId(), yearId, isLoadMore);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Example: with 30 items loaded and item 22 the last one visible, 30 <= 22 + 8 holds,
            // so page 2 is requested.
            int totalItemCount = listGridManager.getItemCount();
            int lastVisibleItemPosition = listGridManager.findLastVisibleItemPosition();

            if (!isLoading && !allLoaded) {

                // Request the next page when within 8 items of the end
                if (totalItemCount <= (lastVisibleItemPosition + 8)) {

                    // Loading item
                    itemsAdapter.setLoadingItemVisibility(true);

                    isLoading = true;

                    ++currentPage;

                    getData(currentPage, true);
                }
            }
        }
    };

    @Override
    public void showLoading() {
        vodMoreListsRV.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        vodMoreListsRV.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void updateData(ServerResponse<List<VodMedia>> response, boolean isLoadMore) {
        // Hides the progress row and clears isLoading, so scrolling can trigger the next page.
        itemsAdapter.setLoadingItemVisibility(false);
        isLoading = false;

        List<VodMedia> data = response.getData();
        // Example: a page of 12 items is less than 30, so allLoaded is set and no further pages
        // are requested. A null data list ends paging in the same way.
        if (data == null || data.size() < REQUEST_LIMIT) {
            allLoaded = true;
        }

        // Recreates the list if it is null, but the adapter was built around the original list
        // object, so a new list here would not be the one the adapter shows.
        if (itemsList == null) {
            itemsList = new ArrayList<>();
        }
        if (data != null) {
            itemsList.addAll(data);
        }

        // Redraws the whole list, not just the appended range.
        itemsAdapter.notifyDataSetChanged();
    }

    //  Listeners
    OnVODsItemClickedListener itemClickListener = vodMedia -> {
        // Passes the chosen item to the item screen as a JSON string under "vod_media_item".
        Intent goToMediaInfoIntent = new Intent(VODsMoreActivity.this, VODsMediaItemActivity.class);
        goToMediaInfoIntent.putExtra("vod_media_item", vodMedia.toJsonString());
        startActivity(goToMediaInfoIntent);
    };
}

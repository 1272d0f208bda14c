/*
 * Shows a paged grid of the user's rented VOD items of one type, taken from the launching intent,
 * with a title, a search button and a loading panel. onCreate builds the adapter and grid, then
 * asks the presenter for page 1. The presenter answers through the view callbacks, and updateData
 * appends each page to the shared itemsList. A scroll listener requests further pages, using
 * isLoading, allLoaded and currentPage as state shared between each request and its callback.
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
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.VODsRVAdapter;
import co.dalnetro.iptv.vod.presenters.VODsRentedMorePresenter;
import co.dalnetro.iptv.vod.views.OnVODsItemClickedListener;
import co.dalnetro.iptv.vod.views.VODsRentedMoreView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class VODsRentedMoreActivity extends AppActivity implements VODsRentedMoreView {
    /**
     * Target column width in dp; the span count is the list width divided by this width converted
     * to pixels.
     */
    private static int sColumnWidth = 136;
    @BindView(R.id.vodMoreListTitleTV)
    TextView vodMoreListTitleTV;

    @BindView(R.id.vodSearchIV)
    ImageView vodSearchIV;

    @BindView(R.id.vodMoreListsRV)
    RecyclerView vodMoreListsRV;

    @BindView(R.id.loading)
    LinearLayout loading;


    GridLayoutManager listGridManager;
    VODsRVAdapter itemsAdapter;
    List<VodMedia> itemsList;

    VODsRentedMorePresenter presenter;
    Constants.VodType currentType;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods_more);

        // Binding must come before initCustomUI and initCommonUI, which use the bound views.
        ButterKnife.bind(this);

        presenter = new VODsRentedMorePresenter(this);
        // currentType must be set before initCustomUI, which titles the screen from it, and before
        // getData, which sends it with each request.
        currentType = Constants.VodType.detachFrom(getIntent());

        initCustomUI();
        initCommonUI();
        // Paging starts at 1; the scroll listener increments currentPage for each later request.
        currentPage = 1;
        getData(currentPage, false);

        Helpers.setOnFocusScale(vodSearchIV);
        vodSearchIV.setOnClickListener(view -> {
            startActivity(new Intent(VODsRentedMoreActivity.this, VODsAdvanceSearchActivity.class));
        });

    }

    @Override
    protected void onResume() {
        // Hides the status and navigation bars on each resume, so fullscreen returns after another
        // activity; sticky immersive lets a swipe show the bars briefly without leaving this mode.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }


    void initCustomUI() {
        vodMoreListTitleTV.setText(getRentedName(currentType));
    }

    void initCommonUI() {
        itemsList = new ArrayList<>();
        itemsAdapter = new VODsRVAdapter(this, itemsList,itemClickListener);
        // Starts with two columns; the layout listener below replaces this once the list has a
        // measured width.
        listGridManager = new GridLayoutManager(this, 2);
        vodMoreListsRV.setLayoutManager(listGridManager);
        vodMoreListsRV.setAdapter(itemsAdapter);

        vodMoreListsRV.addOnScrollListener(scrollListener);

        // Runs on every layout pass, so the span count follows width changes; a span count of 0,
        // from a list narrower than one column or not yet measured, keeps the previous value.
        vodMoreListsRV.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int spanCount = getRelatedSpanCount();
            if (spanCount > 0) {
                listGridManager.setSpanCount(spanCount);
                listGridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // The progress row takes all spans so it sits alone below the last items,
                    // while media tiles take one column each.
                    @Override
                    public int getSpanSize(int position) {
                        // view type 1 spans the whole row
                        if (itemsAdapter.getItemViewType(position) == VODsRVAdapter.PROGRESS_BAR)
                            return spanCount;
                        else
                            return 1;
                    }
                });
            }
        });

    }


    private int getRelatedSpanCount() {
        int columnWidthInPX = (int) Helpers.convertDPToPixels(this, sColumnWidth);
        // Example: a 1088 px wide list with 136 dp at 2 px per dp gives 1088 / 272 = 4 columns;
        // the integer division already drops any remainder.
        return (int) Math.floor(vodMoreListsRV.getWidth() / columnWidthInPX);
    }

    private void getData(int currentPage, boolean isLoadMore) {
        // Set here as well as in the scroll listener so no second request starts while this one is
        // pending.
        isLoading = true;
        presenter.getRentedMoreData(currentPage, REQUEST_LIMIT, currentType, isLoadMore);
    }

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
    public void updateData(List<VodMedia> data, boolean isLoadMore) {
        // Removes the progress row the scroll listener shows before a load-more request.
        itemsAdapter.setLoadingItemVisibility(false);
        isLoading = false;
        // A short page marks the end: with REQUEST_LIMIT 30, a page of 12 items sets allLoaded and
        // stops further scroll requests; a null result does the same.
        if ((data == null) || (data.size() < REQUEST_LIMIT)) {
            allLoaded = true;
        }
        if (itemsList == null) {
            itemsList = new ArrayList<>();
        }
        if (data != null) {
            itemsList.addAll(data);
        }
        // Each page is appended to the same list the adapter was built with, so the whole list is
        // redrawn.
        itemsAdapter.notifyDataSetChanged();
    }


    final int REQUEST_LIMIT = 30;
    boolean allLoaded = false;
    boolean isLoading = false;
    int currentPage = 1;
    // loads the next page when the last visible item gets near the end of the list
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            int totalItemCount, lastVisibleItemPosition;

            totalItemCount = listGridManager.getItemCount();
            lastVisibleItemPosition = listGridManager.findLastVisibleItemPosition();


            // Fires when eight or fewer items remain past the last visible one: with 30 items
            // loaded and position 22 visible, 30 <= 22 + 8 requests page 2.
            if (!isLoading && !allLoaded && (totalItemCount <= lastVisibleItemPosition + (2 * 4))) {

                itemsAdapter.setLoadingItemVisibility(true);

                // onScrolled fires many times per scroll, so isLoading blocks duplicate requests
                // until updateData resets it.
                isLoading = true;
                currentPage++;
                getData(currentPage, true);
            }
        }
    };

    String getRentedName(Constants.VodType vodType) {
        switch (vodType) {

            case PLAYS:
                return getString(R.string.vod_rented_plays);
            case MOVIES:
                return getString(R.string.vod_rented_movies);
            case SERIES:
                return getString(R.string.vod_rented_series);
            case SHORT_MOVIES:
                return getString(R.string.vod_rented_short_movies);
            case PROGRAMMES:
                return getString(R.string.vod_rented_programmes);
            case ARABIC_MOVIES:
                return getString(R.string.vod_rented_arabic_movies);
            case ARABIC_SERIES:
                return getString(R.string.vod_rented_arabic_series);

            // Types without a rented title of their own fall back to the rented movies title.
            default:
                return getString(R.string.vod_rented_movies);
        }
    }


    OnVODsItemClickedListener itemClickListener = media -> {


        Intent intent = new Intent(VODsRentedMoreActivity.this, VODsMediaItemActivity.class);
        // The item travels to the detail screen as a JSON string under the key vod_media_item.
        intent.putExtra("vod_media_item", media.toJsonString());
        startActivity(intent);
    };
}

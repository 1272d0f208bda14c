/*
 * Shows a VOD content grid for the "type" and "category" intent extras, with a horizontal genre
 * row and a fixed sort row above it. The presenter delivers genres through setGenresItems, which
 * requests the first genre's content at skip 0. Picking a genre resets the sort row to its first
 * entry and reloads from skip 0, while picking a sort entry reorders the loaded items in the
 * adapter. Reaching the grid's end triggers a paged load whose results are appended through
 * addNewItem, and bus events are received only between onResume and onPause.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppExceptionsHandler;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.ContentView;
import co.dalnetro.iptv.vod.adapters.VODsGenresRVAdapter;
import co.dalnetro.iptv.vod.adapters.VODsGridNewRVAdapter;
import co.dalnetro.iptv.vod.events.OnLoadMoreListener;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.presenters.VODsContentPresenter;
import co.dalnetro.iptv.vod.views.OnGenreSelectedListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VODsGridNewActivity extends AppCompatActivity implements ContentView {

    private static final int vodMediaItemWidth = 136;
    private static AtomicInteger itemsCountForRow = new AtomicInteger(2);
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rv_genres)
    RecyclerView rvGenres;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(sy.sawaisp.sawatv.R.id.loading2)
    View loading;
    @BindView(sy.sawaisp.sawatv.R.id.error)
    View error;
    @BindView(R.id.btn_search)
    Button btnSearch;
    VODsGridNewRVAdapter voDsGridNewRVAdapter;
    VODsContentPresenter voDsContentPresenter;
    VODsGenresRVAdapter voDsGenresRVAdapter;
    VODsGenresRVAdapter voDsSortRVAdapter;
    /**
     * Handler created on the UI thread in onCreate, so the delayed load-more step runs on that
     * thread.
     */
    protected Handler handler;
    DisplayMetrics metrics;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, VODsGridNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods_grid_new);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ButterKnife.bind(this);
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);

        // Sort entries are local items with negative ids, added in the order Date, Alphabetic,
        // Rating. The chosen item goes to the grid adapter's reOrderItems, and this listener makes
        // no presenter call.
        List<VodGenerItem> list = new ArrayList<>();
        VodGenerItem vodGenerItem = new VodGenerItem();
        vodGenerItem.setId(-10);
        vodGenerItem.setDisplayNameAr("التقييم");
        vodGenerItem.setDisplayNameEn("Rating");

        VodGenerItem vodGenerItem2 = new VodGenerItem();
        vodGenerItem2.setId(-11);
        vodGenerItem2.setDisplayNameAr("التاريخ");
        vodGenerItem2.setDisplayNameEn("Date");

        VodGenerItem vodGenerItem3 = new VodGenerItem();
        vodGenerItem3.setId(-12);
        vodGenerItem3.setDisplayNameAr("أبجدياً");
        vodGenerItem3.setDisplayNameEn("Alphabetic");

        list.add(vodGenerItem2);
        list.add(vodGenerItem3);
        list.add(vodGenerItem);

        handler = new Handler();
        voDsSortRVAdapter = new VODsGenresRVAdapter(this, list, new OnGenreSelectedListener() {
            @Override
            public void genreSelect(VodGenerItem vodGenerItem) {
                voDsGridNewRVAdapter.reOrderItems(vodGenerItem);
            }
        }, rvSort);
        LinearLayoutManager voDsSortRVAdapterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSort.setLayoutManager(voDsSortRVAdapterLayoutManager);
        rvSort.setAdapter(voDsSortRVAdapter);
        rvSort.setVisibility(View.VISIBLE);



        // The presenter keeps the type and category extras, and category is read again from the
        // intent for every content request below.
        voDsContentPresenter = new VODsContentPresenter(this, getIntent().getStringExtra("type"), getIntent().getStringExtra("category"));
        voDsGenresRVAdapter = new VODsGenresRVAdapter(this, new ArrayList<>(), new OnGenreSelectedListener() {
            @Override
            public void genreSelect(VodGenerItem vodGenerItem) {
                // Selecting a genre moves the sort row back to position 0 before requesting that
                // genre's first page.
                voDsSortRVAdapter.selectItem(0);
                voDsContentPresenter.getContentByCategoryAndTypeAndSkip(String.valueOf(vodGenerItem.getId()), getIntent().getStringExtra("category"), "0");
            }
        }, rvGenres);
        LinearLayoutManager voDsGenresRVAdapterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvGenres.setLayoutManager(voDsGenresRVAdapterLayoutManager);
        rvGenres.setAdapter(voDsGenresRVAdapter);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dpWidth = displayMetrics.widthPixels;
        float deviceDensity = displayMetrics.density;

        // Column count comes from Helpers.calculateNoOfColumns for a 140 item width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, Helpers.calculateNoOfColumns(this, 140.0F));
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.setItemAnimator(null);
        voDsGridNewRVAdapter = new VODsGridNewRVAdapter(this, new ArrayList<>(), rvContent);
        // Stable ids must be enabled before setAdapter below, because RecyclerView refuses the
        // change once the adapter has observers.
        voDsGridNewRVAdapter.setHasStableIds(true);
        voDsGridNewRVAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null item is appended first; two seconds later it is removed and the next page
                // is requested, so the page offset is counted without the placeholder. For
                // example, with 40 titles shown, skip becomes "40" for the selected genre.
                voDsGridNewRVAdapter.addNull();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        voDsGridNewRVAdapter.removeNullItem();
                        int skip = voDsGridNewRVAdapter.getItemCount();
                        voDsContentPresenter.getContentByCategoryAndTypeAndSkip2(
                                String.valueOf(voDsGenresRVAdapter.getItemId(voDsGenresRVAdapter.getSelectedItemPos())),
                                getIntent().getStringExtra("category"), "" + skip);

                        // setLoaded runs right after the request is issued, not when its results
                        // arrive through addNewItem.
                        voDsGridNewRVAdapter.setLoaded();

                    }
                },2000L);

            }
        });
        rvContent.setAdapter(voDsGridNewRVAdapter);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VODsGridNewActivity.this, VODsAdvanceSearchActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps media events from opening
        // screens while this activity is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void handleVODFragmentEvent(VodFragmentEvent event) {
        Intent intent = new Intent(VODsGridNewActivity.this, VODsMediaItemActivity.class);
        intent.putExtra("vod_media_item", event.getMedia().toJsonString());
        startActivity(intent);
    }

    @Override
    public void setContentItems(List<VodGenerItem> vodGenerItems) {
        // The selected genre's row has a view holder only while it is laid out; when it does, it
        // takes focus back as new content arrives.
        if ((rvGenres.findViewHolderForAdapterPosition(voDsGenresRVAdapter.getSelectedItemPos()) != null)) {
            rvGenres.findViewHolderForAdapterPosition(voDsGenresRVAdapter.getSelectedItemPos()).itemView.requestFocus();
        }
        // Only the first returned group's data is used, and an empty response clears the grid.
        voDsGridNewRVAdapter.setDataList(
                vodGenerItems.size() != 0 ? vodGenerItems.get(0).getData() : new ArrayList<>()
        );
    }

    @Override
    public void addNewItem(List<VodGenerItem> vodGenerItems) {
        // Appends the first group's data, so the presenter must pass at least one element here.
        voDsGridNewRVAdapter.addDataList(vodGenerItems.get(0).getData());
    }

    @Override
    public void setGenresItems(List<VodGenerItem> vodGenerItems) {
        voDsGenresRVAdapter.setList(vodGenerItems);
        // Loads the first genre's content at skip 0 as soon as the genre list is set.
        voDsContentPresenter.getContentByCategoryAndTypeAndSkip(
                String.valueOf(voDsGenresRVAdapter.getItemId(0)),
                getIntent().getStringExtra("category"), "0");

    }


    @Override
    public void showLoading() {
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // Hides the loading view and then shows the generic error view.
        hideLoading();
        this.error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoInternetConnection() {
        // Routes to the same error view as any other failure.
        showError(getString(R.string.no_internet_connection));
    }

    /**
     * setfinish, setStrart and removeNullItem only forward the presenter's paging signals to the
     * grid adapter.
     */
    @Override
    public void setfinish() {
        voDsGridNewRVAdapter.setFinish();
    }

    @Override
    public void setStrart() {

        voDsGridNewRVAdapter.setStart();
    }

    @Override
    public void removeNullItem() {
        voDsGridNewRVAdapter.removeNullItem();
    }

    @Override
    public String getAlias() {
        return getString(R.string.alias);
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * Width in pixels divided by Helpers.convertDPToPixels of 136, rounded down. For a 1280-pixel
     * width and a converted size of 136, 1280 / 136 = 9.41 gives 9.
     */
    private int getRelatedSpanCount() {
        float w = metrics.widthPixels;
        float mediaSize = Helpers.convertDPToPixels(this, vodMediaItemWidth);
        return (int) Math.floor(w / mediaSize);
    }
}

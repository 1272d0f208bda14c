/*
 * Shows the VOD titles of one genre, grouped by year, in a grid whose column count comes from the
 * screen width. onCreate reads the VOD type and a JSON genre model from the launching intent,
 * builds the grid and asks the presenter for the year data. The presenter answers through
 * showLoading, hideLoading and updateGenersData, which flattens each year into a header row, up to
 * one row of titles and an optional show-all entry. Bus events from the grid open either the
 * per-year list activity or a single media item's detail screen.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodYearItem;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.MyGridLayoutManager;
import co.dalnetro.iptv.vod.adapters.VODsGridGenersRVAdapter;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.presenters.VODsCatsPresenter;
import co.dalnetro.iptv.vod.viewModels.VodMainGridObjectModel;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;
import co.dalnetro.iptv.vod.views.VODsCatsView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;

public class VODsGridCatsActivity extends AppActivity implements VODsCatsView {

    public static final String VOD_TYPE_NAME = "VodTypeName";
    public static final String VOD_MODEL_ITEM = "vodModelItem";
    private static final int vodMediaItemWidth = 136;
    private static final int MAX_MEDIA_PER_PAGE = 10;
    /**
     * Column count held in a static field, so every instance of this activity shares it. It starts
     * at 2, is recomputed from the screen in each onCreate, and is read both by the span lookup
     * and when trimming each year to one row.
     */
    private static AtomicInteger itemsCountForRow = new AtomicInteger(2);
    @BindView(R.id.vodGenerTitleTV)
    TextView vodGenerTitleTV;
    @BindView(R.id.vodSearchIV)
    ImageView vodSearchIV;
    @BindView(R.id.vodGenersHeaderRL)
    RelativeLayout vodGenersHeaderRL;
    @BindView(R.id.vodGenersListsRV)
    RecyclerView vodGenersListsRV;
    @BindView(R.id.loading)
    LinearLayout loading;
    VODsGridGenersRVAdapter dataRVAdapter;
    List<VodMainGridObjectModel> dataList;
    MyGridLayoutManager listsLayoutManager;
    DisplayMetrics metrics;
    //received data
    Constants.VodType currentType;
    VODsCatsPresenter presenter;
    VodMainListObjectModel generObject;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods_cats);
        ButterKnife.bind(this);

        presenter = new VODsCatsPresenter(this);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Without the VodType extra there is nothing to load, so the activity closes and returns
        // before any field that depends on it is set.
        if (!getIntent().getExtras().containsKey(Constants.VodType.class.getName())) {
            finish();
            return;
        }
        currentType = Constants.VodType.detachFrom(getIntent());
        generObject = VodMainListObjectModel.fromJsonString(getIntent().getStringExtra(VOD_MODEL_ITEM));
        dataList = new ArrayList<>();
        // The layout manager is created with whatever count the static field holds before it is
        // recomputed two lines down; setSpanCount then corrects it.
        listsLayoutManager = new MyGridLayoutManager(VODsGridCatsActivity.this, itemsCountForRow.get());
        dataRVAdapter = new VODsGridGenersRVAdapter(VODsGridCatsActivity.this, dataList, vodGenersListsRV);
        dataRVAdapter.setCurrentType(currentType);
        vodGenersListsRV.setLayoutManager(listsLayoutManager);
        itemsCountForRow.set(getRelatedSpanCount());

        // GridLayoutManager rejects a span count below 1, so a screen narrower than one item
        // (computed count 0) falls back to a single column.
        listsLayoutManager.setSpanCount(itemsCountForRow.get() != 0 ? itemsCountForRow.get() : 1);
        listsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Title rows span the full width, so each year's titles start on a new row. The bound
            // check keeps the adapter from being asked about a position it no longer holds, and a
            // zero count falls back to span 1.
            @Override
            public int getSpanSize(int position) {
                // view type 0 rows take the whole row
                return position < dataRVAdapter.getItemCount() && dataRVAdapter.getItemViewType(position) == VODsGridGenersRVAdapter.TYPE_TITLE && itemsCountForRow.get() != 0 ? itemsCountForRow.get() : 1;
            }
        });

        // Requests the years for this type and genre id; the results arrive through the
        // VODsCatsView callbacks below.
        presenter.getGenersData(currentType, generObject.getId());

        // The heading uses the Arabic display name only when the app language setting is exactly
        // "ar"; any other value gets the English name.
        if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar"))
            vodGenerTitleTV.setText(generObject.getDisplayNameAr());
        else
            vodGenerTitleTV.setText(generObject.getDisplayNameEn());


        Helpers.setOnFocusScale(vodSearchIV);
        vodSearchIV.setOnClickListener(v -> {
            startActivity(new Intent(VODsGridCatsActivity.this, VODsAdvanceSearchActivity.class));
        });
    }


    @Override
    protected void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onResume();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent key) {

        // While focus is inside the grid, each key event, press or release, is also passed to the
        // list's onKeyUp before normal dispatch continues.
        if (vodGenersListsRV.findFocus() != null) {
            vodGenersListsRV.onKeyUp(key.getKeyCode(), key);
        }

        return super.dispatchKeyEvent(key);
    }

    @Override
    public void showLoading() {
        vodGenersListsRV.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        vodGenersListsRV.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    /*
     * add data to RecycleView
     * */
    @Override
    public void updateGenersData(List<VodYearItem> data) {
        // Rebuilds the list from scratch on each call. A null or empty input, or years that have
        // no items, leave the grid empty after notifyDataSetChanged.
        List<VodMainGridObjectModel> newData = new ArrayList<>();
        if (dataList == null) dataList = new ArrayList<>();
        dataList.clear();
        if (data != null && !data.isEmpty()) {
            for (VodYearItem year : data) {
                if (year.getItems() != null && !year.getItems().isEmpty()) {
                    newData.add(new VodMainGridObjectModel("" + year.getYear(), "" + year.getYear(), true));
                    // Each year fills at most one grid row. With span 4, a year with 10 titles
                    // gives pos 4, which equals the span, so pos drops to 3 and three titles plus
                    // the show-all entry fill the row. A year with 2 titles gives pos 2 and no
                    // show-all entry.
                    int pos = Math.min(year.getItems().size(), itemsCountForRow.get());
                    boolean showShowAllButton = pos == itemsCountForRow.get();
                    if (showShowAllButton) pos--;
                    Log.d("sss", "updateListData: " + pos + " span=" + itemsCountForRow.get());
                    for (int i = 0; i < pos; i++) {
                        newData.add(new VodMainGridObjectModel(year.getYear(), year.getItems().get(i)));
                    }
                    if (showShowAllButton)
                        newData.add(new VodMainGridObjectModel(year.getYear(), ("" + year.getYear()), ("" + year.getYear())));
                }
            }
        }

        dataList.addAll(newData);
        // The adapter is attached here, after data arrives, rather than in onCreate, and the type
        // is set again before the refresh.
        vodGenersListsRV.setAdapter(dataRVAdapter);
        dataRVAdapter.setCurrentType(currentType);
        dataRVAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void handleVODsGenerMoreEvent(VODsGenerEvent event) {
        // Opens the per-year list, putting the event item's id in "year" and passing the whole
        // genre model on as JSON in "gener".
        Intent intent = new Intent(VODsGridCatsActivity.this, VODsMoreActivity.class);
        event.getCurrentType().attachTo(intent);
        intent.putExtra("gener", generObject.toJsonString());
        intent.putExtra("year", event.getGenerItem().getId());
        startActivity(intent);
    }

    @Subscribe
    public void handleVODFragmentEvent(VodFragmentEvent event) {
        // Passes the chosen media item to the detail screen as JSON under "vod_media_item".
        Intent intent = new Intent(VODsGridCatsActivity.this, VODsMediaItemActivity.class);
        intent.putExtra("vod_media_item", event.getMedia().toJsonString());
        startActivity(intent);
    }

    /**
     * Counts the columns that fit across the screen: width in pixels divided by what
     * Helpers.convertDPToPixels returns for the 136 item width, rounded down. With a 1920-pixel
     * width and a converted size of 204, 1920 / 204 = 9.41 gives 9.
     */
    private int getRelatedSpanCount() {
        float w = metrics.widthPixels;
        float mediaSize = Helpers.convertDPToPixels(this, vodMediaItemWidth);
        return (int) Math.floor(w / mediaSize);
    }
}

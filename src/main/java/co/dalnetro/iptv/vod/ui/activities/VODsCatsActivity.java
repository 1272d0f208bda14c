/*
 * Shows one video-on-demand category as a vertical list of rows, one per year, each row holding
 * that year's items. onCreate requires the VodType extra and a JSON category in VOD_MODEL_ITEM,
 * then asks VODsCatsPresenter for the category's data. The presenter reports back through
 * showLoading, hideLoading and updateGenersData, which refills dataList and attaches the adapter.
 * EventBus events then open either one year's full list in VODsMoreActivity or a single item in
 * VODsMediaItemActivity.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodYearItem;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.VODsMainListsRVAdapter;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.presenters.VODsCatsPresenter;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;
import co.dalnetro.iptv.vod.views.VODsCatsView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VODsCatsActivity extends AppActivity implements VODsCatsView {
    public static final String VOD_MODEL_ITEM = "vodModelItem";
    public static final String VOD_TYPE_NAME = "VodTypeName";
    /**
     * A year with at least this many items is flagged as having more: 10 items gives true, 9 gives
     * false.
     */
    private static final int MAX_MEDIA_PER_PAGE = 10;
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
    VodMainListObjectModel generObject;
    VODsCatsPresenter presenter;
    LinearLayoutManager layoutManager;
    List<VodMainListObjectModel> dataList;
    VODsMainListsRVAdapter dataRVAdapter;
    Constants.VodType currentType;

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
        // Without the VodType extra the screen closes at once, and every field except presenter
        // stays unset, so nothing below may run.
        if (getIntent().getExtras() == null
                || !getIntent().getExtras().containsKey(Constants.VodType.class.getName())) {
            finish();
            return;
        }
        currentType = Constants.VodType.detachFrom(getIntent());
        // The category parsed here supplies the id sent to the presenter, the title, and the JSON
        // passed on to VODsMoreActivity.
        generObject = VodMainListObjectModel.fromJsonString(getIntent().getStringExtra(VOD_MODEL_ITEM));
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        vodGenersListsRV.setLayoutManager(layoutManager);
        // The adapter is built over dataList but attached only in updateGenersData, so the list
        // stays empty until data arrives.
        dataRVAdapter = new VODsMainListsRVAdapter(this, dataList);
        dataRVAdapter.setCurrentType(currentType);
        presenter.getGenersData(currentType, generObject.getId());
        // Only the exact language code "ar" selects the Arabic title; any other value falls back
        // to English.
        if (AppManager.getInstance().getAppSettings().getAppLanguage().equals("ar")) {
            vodGenerTitleTV.setText(generObject.getDisplayNameAr());
        } else {
            vodGenerTitleTV.setText(generObject.getDisplayNameEn());
        }

        Helpers.setOnFocusScale(vodSearchIV);
        vodSearchIV.setOnClickListener(view -> startActivity(new Intent(this, VODsAdvanceSearchActivity.class)));
    }

    @Override
    protected void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Forward key events to the list while it holds the focus
        if (vodGenersListsRV.findFocus() != null) {
            // Both key-down and key-up events reach onKeyUp, since the action is not checked; the
            // event is still dispatched normally afterwards.
            vodGenersListsRV.onKeyUp(event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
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

    @Override
    public void updateGenersData(List<VodYearItem> data) {
        List<VodMainListObjectModel> tmp = new ArrayList<>();

        if (dataList == null)
            dataList = new ArrayList<>();
        // dataList is refilled in place because it is the list the adapter was constructed with.
        dataList.clear();

        for (VodYearItem genItem : data) {
            // Years with a null or empty item list produce no row.
            if (genItem.getItems() == null || genItem.getItems().isEmpty())
                continue;
            // The year number is the id and its string form fills both text arguments; for the
            // year 2019 with 12 items, the row gets 2019, "2019", "2019" and true.
            tmp.add(new VodMainListObjectModel(genItem.getYear(), genItem.getYear() + "", genItem.getYear() + "",
                    (genItem.getItems().size() >= MAX_MEDIA_PER_PAGE),
                    genItem.getItems()));
        }
        dataList.addAll(tmp);
        vodGenersListsRV.setAdapter(dataRVAdapter);
        // The type is set again before notifyDataSetChanged so every redrawn row uses currentType.
        dataRVAdapter.setCurrentType(currentType);
        dataRVAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void handleVODsGenerMoreEvent(VODsGenerEvent event) {
        Intent intentMoreVOD = new Intent(this, VODsMoreActivity.class);
        event.getCurrentType().attachTo(intentMoreVOD);
        // The category travels as JSON, and the year travels as the clicked row's id, which
        // updateGenersData set to the year.
        intentMoreVOD.putExtra("gener", generObject.toJsonString());
        intentMoreVOD.putExtra("year", event.getGenerItem().getId());
        startActivity(intentMoreVOD);
    }

    @Subscribe
    public void handleVODFragmentEvent(VodFragmentEvent event) {
        Intent intent = new Intent(this, VODsMediaItemActivity.class);
        intent.putExtra("vod_media_item", event.getMedia().toJsonString());
        startActivity(intent);
    }

}

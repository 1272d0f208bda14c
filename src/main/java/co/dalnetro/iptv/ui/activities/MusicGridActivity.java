/*
 * Shows a grid of singers for one language. The language string comes from the launching intent
 * and is passed to SingersPresenter, which delivers the list through changeList into
 * MusicGridRVAdapter. Tapping a singer reaches this activity as a MusicSignerEvent on EventBus,
 * which opens SongsActivity for that singer. EventBus registration spans onResume to onPause, so
 * those events are handled only while the screen is in the foreground.
 */
package co.dalnetro.iptv.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppExceptionsHandler;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.presenters.SingersPresenter;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.SingersView;
import co.dalnetro.iptv.vod.adapters.MusicGridRVAdapter;
import co.dalnetro.iptv.vod.events.MusicSignerEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicGridActivity extends AppCompatActivity implements SingersView {

    SingersPresenter presenter;
    MusicGridRVAdapter adapter;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(sy.sawaisp.sawatv.R.id.loading2)
    View loading;
    @BindView(sy.sawaisp.sawatv.R.id.error)
    View error;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Adds no "language" extra, so a presenter created from an activity started this way receives
     * null.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, MusicGridActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_grid);

        ButterKnife.bind(this);

        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);


        // Created before the adapter and the grid exist; if the presenter calls changeList at
        // once, the adapter would still be null at that point.
        presenter = new SingersPresenter(this ,getIntent().getStringExtra("language"));

        // Starts with an empty list; changeList replaces it once singers arrive.
        adapter = new MusicGridRVAdapter(this, new ArrayList<Singer>(), rvContent);

        // The column count comes from Helpers.calculateNoOfColumns with the argument 120, computed
        // once here.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, Helpers.calculateNoOfColumns(this, 120));
        rvContent.setLayoutManager(mLayoutManager);

        rvContent.setAdapter(adapter);



    }

    @Override
    protected void onResume() {
        // Immersive fullscreen flags are reapplied on every resume, before super.onResume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onResume();
        // Registering here and unregistering in onPause keeps the pair balanced. EventBus throws
        // if the same subscriber registers twice, so the two calls must stay paired.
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
    public void changeList(List<Singer> singers) {
        // A null or empty result shows the hint and leaves the adapter's earlier list in place.
        if (singers == null || singers.size() == 0) {
            tvHint.setVisibility(View.VISIBLE);
            return;
        } else {
            tvHint.setVisibility(View.GONE);
            adapter.setDataList(singers);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Subscribe
    public void onMusicSingerEvent(MusicSignerEvent event) {
        // The singer travels as a Serializable under the "singer" key. The handler runs on the
        // posting thread, since no thread mode is given.
        Intent intent = new Intent(this, SongsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("singer", event.getSinger());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

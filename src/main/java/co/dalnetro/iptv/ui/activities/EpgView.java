/*
 * Two-list programme guide screen: one list of channels and one of the selected channel's
 * programmes. An EpgViewPresenter is created with this activity as its view; it feeds channels
 * through changeList into the vertical adapter and reports loading state through showLoading and
 * hideLoading. When the adapter posts an EpgConentEvent, handleEventBus builds a new
 * EventDetailsAdapter and layout manager for the programme list. On Back, BackManager first gets
 * the chance to close an open menu.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.BackManager;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.events.EpgConentEvent;
import co.dalnetro.iptv.presenters.EpgViewPresenter;
import co.dalnetro.iptv.vod.adapters.EpgChannelAdapter;
import co.dalnetro.iptv.vod.adapters.EventDetailsAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sy.sawaisp.sawatv.R;

public class EpgView extends AppActivity implements co.dalnetro.iptv.views.EpgView {

    @BindView(R.id.loading2)
    View loading;

    EpgChannelAdapter adapter;
    EpgChannelAdapterVertical adapterVertical;
    RecyclerView recyclerView;
    RecyclerView ContentrecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.dalnetro.iptv.R.layout.activity_epg_view);
        ButterKnife.bind(this);

        new EpgViewPresenter(this);
        recyclerView = (RecyclerView) findViewById(co.dalnetro.iptv.R.id.chcnnel_menue);
        ContentrecyclerView = (RecyclerView) findViewById(co.dalnetro.iptv.R.id.content_channel);
        // Starts empty, and changeList fills it later.
        adapterVertical = new EpgChannelAdapterVertical(new ArrayList<>(), this, recyclerView);
        recyclerView.setAdapter(adapterVertical);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);

    }

    @Override
    public void changeList(List<EPGChannel> channels) {
        adapterVertical.setListData(channels);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {

        // When hideMenu returns true, a menu was closed and the activity stays open.
        if (!BackManager.getInstance().hideMenu()) {
            super.onBackPressed();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Takes this screen off the EventBus when it stops, so handleEventBus receives nothing
        // while stopped.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Each event replaces the programme list's adapter and layout manager instead of updating the
     * old ones, and both use the application context.
     */
    @Subscribe
    public void handleEventBus(EpgConentEvent event) {
        EventDetailsAdapter adapter = new EventDetailsAdapter(getApplicationContext(), ContentrecyclerView, event.getEvents());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        ContentrecyclerView.setLayoutManager(layoutManager);
        ContentrecyclerView.setAdapter(adapter);
    }
}

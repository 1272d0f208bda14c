/*
 * Shows a grid of sub-categories decoded from a JSON extra and, while in the foreground, opens
 * SongsActivity for the singer carried by a MusicSignerEvent. onCreate parses the "sub_categories"
 * extra into a list, using an empty list when it is absent, and passes it to
 * CoursesSubCategoriesGridRVAdapter. The activity registers with the default EventBus in onResume
 * and unregisters in onPause, so events posted while it is paused do not reach it.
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
import co.dalnetro.iptv.models.courses.SubCategory;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.CoursesSubCategoriesGridRVAdapter;
import co.dalnetro.iptv.vod.events.MusicSignerEvent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LibrarySubCategoriesGridActivity extends AppCompatActivity{
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.rv_content) RecyclerView rvContent;
		CoursesSubCategoriesGridRVAdapter adapter;
    /**
     * These two ids come from the sy.sawaisp.sawatv R class. The other bindings use
     * co.dalnetro.iptv.R.
     */
    @BindView(sy.sawaisp.sawatv.R.id.loading2) View loading;
    @BindView(sy.sawaisp.sawatv.R.id.error) View error;
    @BindView(R.id.btn_search) Button btnSearch;
    @BindView(R.id.toutrial) FloatingActionButton toutorial;

    /**
     * No extras are passed, so a screen started this way shows an empty grid.
     */
    public static void show(Activity activity) {
        Intent inent = new Intent(activity, LibrarySubCategoriesGridActivity.class);
        activity.startActivity(inent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_categories_grid);
        ButterKnife.bind(this);
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);
        String serialString = getIntent().getStringExtra("sub_categories");
        // The hint text and the tutorial button are bound but hidden on this screen.
        tvHint.setVisibility(View.GONE);
        toutorial.setVisibility(View.GONE);
        List<SubCategory> subCategories = new Gson().fromJson(serialString, new TypeToken<List<SubCategory>>() {
        }.getType());
        // Gson returns null when the extra is missing; an empty list keeps the adapter from
        // getting null.
        if(subCategories == null){
            subCategories = new ArrayList<>();
        }
        // The adapter also gets the RecyclerView itself, not only the data.
        adapter = new CoursesSubCategoriesGridRVAdapter(this, subCategories , rvContent);
        // Helpers.calculateNoOfColumns gives the column count, called with 120.
        GridLayoutManager layoutManager = new GridLayoutManager(this, Helpers.calculateNoOfColumns(this, 120));
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the two calls paired, so
        // EventBus never sees a double registration.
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
    public void onBackPressed() {
        finish();
    }

    /**
     * With the default thread mode this runs on the thread that posted the event.
     */
    @Subscribe
    public void onMusicSingerEvent(MusicSignerEvent event) {
        Intent intent = new Intent(LibrarySubCategoriesGridActivity.this, SongsActivity.class);
        Bundle bundle = new Bundle();
        // The singer goes into a Bundle as a Serializable under "singer", the key SongsActivity
        // has to read.
        bundle.putSerializable("singer", event.getSinger());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

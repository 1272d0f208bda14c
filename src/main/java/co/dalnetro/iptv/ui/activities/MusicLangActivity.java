/*
 * Full-screen picker of music languages: a horizontal strip of items over a ViewPager of
 * background images, both filled from one list in setMainNavItems. A VODsLangPresenter built with
 * this activity as its MainView reports back through setMainNavItems, showLoading, hideLoading and
 * showError. Focusing a strip item turns the pager to that item's page; clicking one opens
 * MusicGridActivity with the item's action as the "language" extra and records its position for
 * onResume. In edit mode, back ends editing and saves the strip's order through the presenter
 * instead of closing.
 */
package co.dalnetro.iptv.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.adapters.MainNavAdapter;
import co.dalnetro.iptv.app.AppExceptionsHandler;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.customViews.SpaceItemDecoration;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.events.NetworkChangeEvent;
import co.dalnetro.iptv.models.realm.MainNavItemOrder;
import co.dalnetro.iptv.views.MainView;
import co.dalnetro.iptv.vod.presenters.VODsLangPresenter;

import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sy.sawaisp.sawatv.R;

public class MusicLangActivity extends AppCompatActivity implements MainView {


    public static final String APP_PREFS = "LikeASP";
    @BindView(R.id.recycler_nav)
    RecyclerView recyclerNav;
    @BindView(co.dalnetro.iptv.R.id.pager_bg)
    ViewPager pager;
    /**
     * Built anew on every setMainNavItems call and null before the first, which onDestroy checks.
     */
    MainAdapter pagerAdapter;
    VODsLangPresenter presenter;
    @BindView(R.id.loading2)
    View loading;
    @BindView(R.id.error)
    View error;
    @BindView(R.id.text_error)
    TextView errorTv;
    @BindView(R.id.btn_dismiss)
    Button dismissBtn;
    @BindView(R.id.btn_retry)
    Button retryBtn;

    private int latestFocus;
    private MainNavAdapter mAdapter;

    boolean inEditMode = false;
    /**
     * Strip position of the last clicked item, or -1 before any click.
     */
    private int latestPosition = -1;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public static void show(Activity act) {

        final Intent intent = new Intent(act, MusicLangActivity.class);

        act.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(co.dalnetro.iptv.R.layout.activity_music_lang);

        // Binding must follow setContentView, as ButterKnife looks up the views in the content
        // just set.
        ButterKnife.bind(this);

        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        // Focus callback: the item's view tag holds its wrapper, and untagged views are skipped;
        // the pager turns to the adapter's position for that item. hasFocus is not read, so losing
        // focus runs it too.
        mAdapter = new MainNavAdapter((view, hasFocus) -> {

            if (view.getTag() == null) {
                return;
            }
            final MainNavAdapter.MainNavItemWarpper itemWarpper = (MainNavAdapter.MainNavItemWarpper) view.getTag();

            pager.setCurrentItem(mAdapter.getPosition(itemWarpper.item));


        }, (view) -> {

            // Click callback: stores the wrapper's position for onResume, then opens the grid for
            // the item's action.
            final MainNavAdapter.MainNavItemWarpper itemWarpper = (MainNavAdapter.MainNavItemWarpper) view.getTag();

            MainNavItem item = itemWarpper.item;

            latestPosition = itemWarpper.position;

            Intent intent = new Intent(MusicLangActivity.this, MusicGridActivity.class);

            intent.putExtra("language", item.getAction());

            startActivity(intent);


        });


        presenter = new VODsLangPresenter(this);
        retryBtn.setOnClickListener(v -> presenter.getLanguageItems());
        // The strip is kept left-to-right even in RTL locales; setMainNavItems reverses the list
        // itself instead.
        recyclerNav.setLayoutDirection(ViewCompat.LAYOUT_DIRECTION_LTR);
        recyclerNav.setLayoutManager(layoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(co.dalnetro.iptv.R.dimen.recyclerView_item_space);

        recyclerNav.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        recyclerNav.setItemAnimator(new DefaultItemAnimator());
        recyclerNav.setAdapter(mAdapter);

        pager.setOnClickListener(v -> recyclerNav.requestFocus());

        recyclerNav.requestFocus();

        dismissBtn.setVisibility(View.GONE);

        recyclerNav.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        ViewCompat.setNestedScrollingEnabled(recyclerNav, false);
        recyclerNav.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        checkNetwork();

    }

    private void checkNetwork() {
    }

    @Override
    protected void onResume() {
        // Hides the status and navigation bars on every resume, so full screen returns after
        // coming back from the grid.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                                 | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                                 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        super.onResume();

        // latestPosition comes from the strip but is used as a pager index; both adapters hold the
        // same list, so the bound fits both. Example: after clicking the third item it is 2 and
        // the pager shows page 2.
        if (latestPosition > -1 && latestPosition < mAdapter.getItemCount()) {
            pager.setCurrentItem(latestPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released and dropped, and the pager adapter has its context cleared, so
        // it no longer refers to this activity.
        presenter.release();

        presenter = null;

        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
    }

    @Override
    public void setMainNavItems(List<MainNavItem> items) {

        // In RTL the list is reversed in place, so the caller's list changes too. Example: A, B, C
        // becomes C, B, A; the strip scrolls to index 2, which holds A, and marks it focused,
        // putting the first item at the right edge.
        if (AppManager.getInstance().isRtl()) {
            Collections.reverse(items);
        }


        mAdapter.setItems(items);

        if (AppManager.getInstance().isRtl()) {
            recyclerNav.scrollToPosition(items.size() - 1);
            mAdapter.setFocused(items.size() - 1);
        }


        // The pager gets the same list object, so strip and pager positions match; page 0 is shown
        // first whatever the strip's focus.
        pagerAdapter = new MainAdapter(items, this);

        pager.setAdapter(pagerAdapter);

        pager.setCurrentItem(0);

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
    public void showError(String msg) {
        // Loading is hidden first so only the error panel, with msg as its text, is visible.
        hideLoading();
        error.setVisibility(View.VISIBLE);
        errorTv.setText(msg);
    }

    @Override
    public void showNoInternetConnection() {
        showError(getString(co.dalnetro.iptv.R.string.no_internet_connection));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkChangeEvent event) {
        checkNetwork();
    }

    public boolean isDataRoamingEnabled() {
        try {
            // Reads the data roaming flag from Settings.System before API 17 and Settings.Global
            // from API 17 on; an unset value defaults to 0, and any exception yields false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // noinspection deprecation
                return Settings.System.getInt(getApplicationContext().getContentResolver(),
                                              Settings.System.DATA_ROAMING, 0) == 1;
            } else {
                return Settings.Global.getInt(getApplicationContext().getContentResolver(),
                                              Settings.Global.DATA_ROAMING, 0) == 1;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    void startEditMode() {

        boolean isFirstTime = AppManager.getInstance().getAppSettings().isFirstTime();

        inEditMode = true;
        // Turns on edit mode in the strip adapter; back then ends it through endEditMode.
        mAdapter.setInEditMode(true);

    }

    void endEditMode() {
        inEditMode = false;
        mAdapter.setInEditMode(false);

        // Saves the strip's order as 1-based positions keyed by item id. The adapter's items are
        // copied before reversing, so the strip itself stays as shown. Example: in RTL the strip
        // shows C, B, A; the copy becomes A, B, C and A gets 1, B 2, C 3.
        List<MainNavItemOrder> items = new LinkedList<>();
        List<MainNavItem> currentItems = new LinkedList<>();

        currentItems.addAll(mAdapter.getItems());

        if (AppManager.getInstance().isRtl()) {
            Collections.reverse(currentItems);
        }


        int index = 1;
        for (MainNavItem item : currentItems) {
            items.add(new MainNavItemOrder(item.getId(), index));
            index++;
        }

        presenter.saveItemsOrder(items);

    }

    @Override
    public String getAlias() {
        return getString(co.dalnetro.iptv.R.string.alias);
    }

    @Override
    public void onBackPressed() {

        if (inEditMode) {
            endEditMode();
        } else {
            finish();
        }

    }

    /**
     * Background pager with one freshly inflated view per item, showing the item's bg image. The
     * view itself is the page key.
     */
    static class MainAdapter extends PagerAdapter {

        Context context;

        List<MainNavItem> items;


        MainAdapter(List<MainNavItem> items, Context context) {

            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            MainNavItem item = items.get(position);
            // Inflated without attaching and then added by hand, so the returned view is the same
            // one destroyItem later removes.
            ImageView mainImageView = (ImageView) LayoutInflater.from(context).inflate(co.dalnetro.iptv.R.layout.view_nav_main_item, container, false);
            Picasso.with(context).load(item.getBg()).into(mainImageView);
            container.addView(mainImageView);
            return mainImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void release() {
            this.context = null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, matching what instantiateItem returns.
            return view == object;
        }
    }
}

/*
 * Shows the categories of one content type, taken from the launching intent's "type" extra, as a
 * nav row over a ViewPager of background images, and opens VODsGridNewActivity for the clicked
 * category. VODsLangContentPresenter is built with this activity as its MainView plus that type,
 * and fills the screen through setMainNavItems and the loading and error callbacks. The nav
 * adapter and the pager adapter share one list, so a focused item's position is also its page. In
 * edit mode the back key saves the nav order through the presenter, and a later back press
 * finishes.
 */
package co.dalnetro.iptv.vod.ui.activities;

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

import androidx.annotation.NonNull;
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
import co.dalnetro.iptv.vod.presenters.VODsLangContentPresenter;

import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sy.sawaisp.sawatv.R;

public class VODsLangContentActivity extends AppCompatActivity implements MainView {


    public static final String APP_PREFS = "LikeASP";


    @BindView(R.id.recycler_nav)
    RecyclerView recyclerNav;

    @BindView(co.dalnetro.iptv.R.id.pager_bg)
    ViewPager pager;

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
    MainAdapter pagerAdapter;

    VODsLangContentPresenter presenter;


    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before any layout is inflated, so that ViewPump's interceptors
        // see every view.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, VODsLangContentActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.dalnetro.iptv.R.layout.activity_vods_lang_content);
        // setContentView has to run first; until this call the bound fields are null.
        ButterKnife.bind(this);
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);


        //Nav RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(VODsLangContentActivity.this, LinearLayoutManager.HORIZONTAL, false);

        //Recycler Adapter
        mAdapter = new MainNavAdapter(
                (view, hasFocus) -> {
                    // Only tagged views carry an item, so untagged ones cannot be mapped to a
                    // page.
                    if (view.getTag() == null)
                        return;
                    MainNavAdapter.MainNavItemWarpper wrapper = (MainNavAdapter.MainNavItemWarpper) view.getTag();
                    // The nav position doubles as the page index because setMainNavItems gives
                    // both adapters the same list.
                    pager.setCurrentItem(mAdapter.getPosition(wrapper.item));
                },
                view -> {
                    MainNavAdapter.MainNavItemWarpper wrapper = (MainNavAdapter.MainNavItemWarpper) view.getTag();
                    MainNavItem item = wrapper.item;


                    // Stored so that onResume can show this item's page again when the grid
                    // closes.
                    latestPosition = wrapper.position;
                    Intent intent = new Intent(VODsLangContentActivity.this, VODsGridNewActivity.class);
                    intent.putExtra("category", item.getAction());
                    // The grid receives both the category, which is this item's action, and the
                    // type this screen was opened with.
                    intent.putExtra("type",getIntent().getStringExtra("type"));
                    startActivity(intent);
                }
        );



        // The type comes from the launching intent; getStringExtra returns null when the extra is
        // absent, as happens when the activity is started through show.
        presenter = new VODsLangContentPresenter(this,getIntent().getStringExtra("type"));


        //Retry button
        retryBtn.setOnClickListener(view -> presenter.getMainNavItems(getIntent().getStringExtra("type")));

        //Nav Recycler
        recyclerNav.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        recyclerNav.setLayoutManager(layoutManager);
        recyclerNav.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(co.dalnetro.iptv.R.dimen.recyclerView_item_space)));
        recyclerNav.setItemAnimator(new DefaultItemAnimator());
        recyclerNav.setAdapter(mAdapter);
        // Clicking the pager hands focus back to the nav row.
        pager.setOnClickListener(v -> recyclerNav.requestFocus());



        recyclerNav.requestFocus();
        dismissBtn.setVisibility(View.GONE);

        // The list takes focus only if no item accepts it, so D-pad focus rests on an item.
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

    @Override
    protected void onResume() {
        // The fullscreen flags are reapplied on each resume, since the system can drop them while
        // this activity is in the background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onResume();


        // -1 means nothing was clicked yet; the upper bound skips a position beyond a shorter
        // reloaded list.
        if (latestPosition > -1 && latestPosition < mAdapter.getItemCount())
            pager.setCurrentItem(latestPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and nulled, and the pager adapter loses its reference to this
        // activity as its context.
        presenter.release();
        presenter = null;

        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
    }


    @Override
    public void setMainNavItems(List<MainNavItem> items) {

        // The list passed in is reversed in place for RTL; with the row kept left-to-right, [A, B,
        // C] shows as C, B, A, and focus goes to index 2, which is A.
        if (AppManager.getInstance().isRtl())
            Collections.reverse(items);

        mAdapter.setItems(items);

        if (AppManager.getInstance().isRtl()) {
            recyclerNav.scrollToPosition(items.size() - 1);
            mAdapter.setFocused(items.size() - 1);
        }

        // Shares the list with the nav adapter, so pages stay aligned with the reversed order.
        pagerAdapter = new MainAdapter(items, this);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
    }

    private void checkNetwork() {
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
    public void showError(String message) {
        // Hides the spinner before showing the error panel, while showLoading does the reverse.
        hideLoading();
        error.setVisibility(View.VISIBLE);
        errorTv.setText(message);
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
        boolean isDataRoamingEnabled = false;
        try {
            // API 17 moved the roaming flag from the system table to the global table; the default
            // 0 and the swallowed exception both give false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDataRoamingEnabled = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.Secure.DATA_ROAMING, 0) == 1;
            } else {
                isDataRoamingEnabled = Settings.Global.getInt(getApplicationContext().getContentResolver(), Settings.Global.DATA_ROAMING, 0) == 1;
            }
        } catch (Exception ignored) {
        }
        return isDataRoamingEnabled;


    }

    boolean inEditMode = false;

    void startEditMode() {
        AppManager.getInstance().getAppSettings().isFirstTime().booleanValue();
        inEditMode = true;
        mAdapter.setInEditMode(true);
    }

    void endEditMode() {
        inEditMode = false;
        mAdapter.setInEditMode(false);

        List<MainNavItemOrder> items = new LinkedList<>();


        // Copied so that undoing the RTL reversal for saving does not reorder the row on screen.
        List<MainNavItem> itemList = new LinkedList<>();
        itemList.addAll(mAdapter.getItems());

        if (AppManager.getInstance().isRtl())
            Collections.reverse(itemList);

        // Orders start at 1 in reading order, e.g. an RTL row C, B, A is saved as A=1, B=2, C=3.
        int order = 1;
        for (MainNavItem item : itemList) {
            items.add(new MainNavItemOrder(item.getId(), order));
            order++;
        }


        presenter.saveItemsOrder(items);


    }

    @Override
    public String getAlias() {
        return getString(co.dalnetro.iptv.R.string.alias);
    }

    @Override
    public void onBackPressed() {


        // While editing, back saves the order and exits edit mode instead of closing the screen.
        if (inEditMode) {
            endEditMode();
            return;
        }
        finish();
    }


    private int latestPosition = -1;

    /**
     * Supplies one ImageView page per item with its background loaded by Picasso.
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
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MainNavItem item = items.get(position);
            ImageView view = (ImageView) LayoutInflater.from(
                    context
            ).inflate(
                    co.dalnetro.iptv.R.layout.view_nav_main_item,
                    container, false
            );

            // The page shows the item's background image.
            Picasso.with(context).load(item.getBg()).into(view);

            // The page view is its own key, which isViewFromObject checks by identity and
            // destroyItem removes directly.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Run from onDestroy; pages inflate with this context, so none should be created after it.
         */
        void release() {
            context = null;
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}

/*
 * Shows a horizontal row of navigation items over a ViewPager of background images, and opens
 * VODsLangContentActivity for the clicked item. VODsLangPresenter gets this activity as its
 * MainView and drives it through showLoading, hideLoading, showError and setMainNavItems.
 * setMainNavItems hands one list to both the nav adapter and the pager adapter, so an item's nav
 * position is also its page index, and focusing an item turns the pager to that page. In edit mode
 * the back key first saves the nav order through the presenter, and only a later back press
 * finishes the activity.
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
import co.dalnetro.iptv.vod.presenters.VODsLangPresenter;

import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sy.sawaisp.sawatv.R;

public class VODsLangActivity extends AppCompatActivity implements MainView {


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

    VODsLangPresenter presenter;


    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump must wrap the base context here, before onCreate inflates any layout, so that
        // its inflation interceptors apply to every view of this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, VODsLangActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.dalnetro.iptv.R.layout.activity_vods_lang);
        // Binding needs the inflated layout, so it must follow setContentView; every @BindView
        // field is null until this call returns.
        ButterKnife.bind(this);
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);


        //Nav RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(VODsLangActivity.this, LinearLayoutManager.HORIZONTAL, false);

        //Recycler Adapter
        mAdapter = new MainNavAdapter(
                (view, hasFocus) -> {
                    // A view without a tag carries no item and cannot be mapped to a page, so it
                    // is skipped.
                    if (view.getTag() == null)
                        return;
                    MainNavAdapter.MainNavItemWarpper wrapper = (MainNavAdapter.MainNavItemWarpper) view.getTag();
                    // The page index is the item's position in the nav adapter, which matches the
                    // pager because both adapters hold the same list.
                    pager.setCurrentItem(mAdapter.getPosition(wrapper.item));
                },
                view -> {
                    MainNavAdapter.MainNavItemWarpper wrapper = (MainNavAdapter.MainNavItemWarpper) view.getTag();
                    MainNavItem item = wrapper.item;


                    // Keeping the clicked position lets onResume turn the pager back to this
                    // item's page when the user returns.
                    latestPosition = wrapper.position;
                    Intent intent = new Intent(VODsLangActivity.this, VODsLangContentActivity.class);
                    // The item's action travels as the "type" extra, which VODsLangContentActivity
                    // passes to its presenter and reuses on retry.
                    intent.putExtra("type", item.getAction());
                    startActivity(intent);
                }
        );



        // Created after binding and after the nav adapter, because any callback it makes into this
        // view uses those fields.
        presenter = new VODsLangPresenter(this);


        //Retry button
        retryBtn.setOnClickListener(view -> presenter.getLanguageItems());

        //Nav Recycler
        recyclerNav.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        recyclerNav.setLayoutManager(layoutManager);
        recyclerNav.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(co.dalnetro.iptv.R.dimen.recyclerView_item_space)));
        recyclerNav.setItemAnimator(new DefaultItemAnimator());
        recyclerNav.setAdapter(mAdapter);
        // Clicking the background pager sends focus back to the nav row, where items are chosen.
        pager.setOnClickListener(v -> recyclerNav.requestFocus());



        recyclerNav.requestFocus();
        dismissBtn.setVisibility(View.GONE);

        // With FOCUS_AFTER_DESCENDANTS the list takes focus only if none of its items will, so
        // D-pad focus lands on an item.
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
        // The immersive flags are set again on every resume, because the system can clear them
        // while another activity is in front.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onResume();


        // latestPosition stays -1 until an item is clicked; the upper bound covers a shorter
        // reloaded list, e.g. a stored 4 with only 3 items leaves the page unchanged.
        if (latestPosition > -1 && latestPosition < mAdapter.getItemCount())
            pager.setCurrentItem(latestPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pagerAdapter.release drops the adapter's Context, which is this activity; the presenter
        // is released and nulled too.
        presenter.release();
        presenter = null;

        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
    }


    @Override
    public void setMainNavItems(List<MainNavItem> items) {

        // Reverses the caller's own list for right-to-left languages; the row is fixed
        // left-to-right, so [A, B, C] shows as C, B, A, and scrolling and focus go to index 2,
        // which holds A, the first item.
        if (AppManager.getInstance().isRtl())
            Collections.reverse(items);

        mAdapter.setItems(items);

        if (AppManager.getInstance().isRtl()) {
            recyclerNav.scrollToPosition(items.size() - 1);
            mAdapter.setFocused(items.size() - 1);
        }

        // The pager adapter gets the same list object, so its page indices follow the reversed
        // order as well.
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
        // The error panel replaces the spinner, just as showLoading hides the error panel, so the
        // two never show together.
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
            // Before API 17 the roaming flag is read from the system table, from API 17 on from
            // the global table; a missing setting counts as 0, and any exception leaves the result
            // false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDataRoamingEnabled = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.Secure.DATA_ROAMING, 0) == 1;
            } else {
                isDataRoamingEnabled = Settings.Global.getInt(getApplicationContext().getContentResolver(), Settings.Global.DATA_ROAMING, 0) == 1;
            }
        } catch (Exception ignored) {
        }
        return isDataRoamingEnabled;


    }

    /**
     * Set by startEditMode and cleared by endEditMode; onBackPressed checks it to choose between
     * saving the order and finishing.
     */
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


        // A copy is reversed, not the adapter's list, so the row on screen keeps its order while
        // the RTL reversal is undone for saving.
        List<MainNavItem> itemList = new LinkedList<>();
        itemList.addAll(mAdapter.getItems());

        if (AppManager.getInstance().isRtl())
            Collections.reverse(itemList);

        // Orders are 1-based in reading order: an RTL row showing C, B, A is saved as A=1, B=2,
        // C=3.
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


        // In edit mode, back only saves the order and leaves edit mode; the activity stays open.
        if (inEditMode) {
            endEditMode();
            return;
        }
        finish();
    }


    private int latestPosition = -1;

    /**
     * Builds one ImageView page per item showing its background image; ViewPager calls
     * instantiateItem and destroyItem as pages come into and leave range.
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

            // The inflated view is both added to the container and returned as the page key, which
            // is why isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        void release() {
            // Called from onDestroy; instantiateItem needs this context to inflate, so no pages
            // should be created after it.
            context = null;
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}

/*
 * Settings screen for a D-pad driven UI: a horizontal row of navigation items sits over a
 * ViewPager that shows one poster per item. Moving focus in the row turns the pager to that item's
 * page, and clicking an item dispatches on its action string to language change, logout, rating,
 * city choice or parental control. SettingsPresenter feeds the screen through the MainView
 * callbacks, with setMainNavItems, the loading panel and the error panel, and the retry button
 * asks it again. An edit mode set on the row's adapter ends on back, which saves the current order
 * through the presenter.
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

import androidx.appcompat.app.AlertDialog;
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
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.models.events.NetworkChangeEvent;
import co.dalnetro.iptv.models.realm.MainNavItemOrder;
import co.dalnetro.iptv.ui.channelsControl.ChannelsDialog;
import co.dalnetro.iptv.ui.channelsControl.DialogMode;
import co.dalnetro.iptv.ui.channelsControl.PasswordDialog;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.MainView;
import co.dalnetro.iptv.vod.presenters.SettingsPresenter;

import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sy.sawaisp.sawatv.R;

public class SettingsNewActivity extends AppCompatActivity implements MainView {
    public static final String APP_PREFS = "LikeASP";
    /**
     * Holds the items in display order, which under RTL is the reverse of the order the presenter
     * sent.
     */
    @BindView(R.id.recycler_nav)
    RecyclerView recyclerNav;

    /**
     * Page i shows the poster of row item i, because both adapters are built from the same list in
     * setMainNavItems.
     */
    @BindView(co.dalnetro.iptv.R.id.pager_bg)
    ViewPager pager;
    SettingsPresenter presenter;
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


    private MainNavAdapter mAdapter;

    MainAdapter pagerAdapter;


    private int latestFocus;

    /**
     * Wraps the context with ViewPump so that layout inflation in this activity passes through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public static void show(Activity context) {
        context.startActivity(new Intent(context, SettingsNewActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(co.dalnetro.iptv.R.layout.activity_new_settings);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // On focus change, views without a tag are ignored. Otherwise the tagged item's adapter
        // position selects the matching pager page.
        mAdapter = new MainNavAdapter((view, hasFocus) -> {
            if (view.getTag() == null) return;

            MainNavAdapter.MainNavItemWarpper item = (MainNavAdapter.MainNavItemWarpper) view.getTag();
            pager.setCurrentItem(mAdapter.getPosition(item.item));


        }, view -> {
            MainNavAdapter.MainNavItemWarpper item = (MainNavAdapter.MainNavItemWarpper) view.getTag();
            MainNavItem navItem = item.item;
            // Saved so that onResume can turn the pager back to this item after another screen
            // opened by the click returns.
            latestPosition = item.position;
            // Matching is exact and case-sensitive, so "RATE" and "PA_CONTROL" must arrive in
            // upper case. Any other action does nothing.
            switch (navItem.getAction()) {
                case "language":
                    AppManager.getInstance().changeLanguage(this, true);
                    return;
                case "logout":
                    AppManager.getInstance().logout(this);
                    return;
                case "RATE":
                    Helpers.openRateInGooglePlay(SettingsNewActivity.this);
                    return;
                case "location":

                    // The names array and the codes array are read in parallel. Picking the third
                    // name stores the third code as the city, and then UPDATE_WEATHER_INFO goes
                    // out on the default EventBus so listeners can refresh.
                    String[] citoes = getResources().getStringArray(co.dalnetro.iptv.R.array.cities);
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsNewActivity.this);
                    builder.setTitle(co.dalnetro.iptv.R.string.pick_your_city);
                    builder.setItems(citoes, (dialog, which) -> {
                        String[] citiesCode = getResources().getStringArray(co.dalnetro.iptv.R.array.cities_code);

                        String city = citoes[which];
                        AppManager.getInstance().getAppSettings().setCity(citiesCode[which]);
                        EventBus.getDefault().post(MessageEvent.UPDATE_WEATHER_INFO);
                    });
                    builder.show();
                    return;
                case "PA_CONTROL":
                    // Without a stored password, the user first sets one and the channel list
                    // opens in parental-control mode afterwards. With a password, the list opens
                    // only after it is checked. Both callbacks return null because their interface
                    // expects a return value.
                    if (!AppManager.getInstance().getAppSettings().isSetControlPassword()){
                        showSetPasswordDialog();
                        return;
                    }else {
                        PasswordDialog.INSTANCE.check(this, () -> {
                            ChannelsDialog.INSTANCE.show(null, this, DialogMode.PARENTAL_CONTROL);
                            return null;
                        });
                    }

                    return;

            }

        });


        presenter = new SettingsPresenter(this);
        // A retry requests the items again, and the result comes back through setMainNavItems or
        // showError.
        retryBtn.setOnClickListener(e -> {
            presenter.getMainNavItems();
        });

        recyclerNav.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        recyclerNav.setLayoutManager(layoutManager);

        int space = getResources().getDimensionPixelSize(co.dalnetro.iptv.R.dimen.recyclerView_item_space);
        recyclerNav.addItemDecoration(new SpaceItemDecoration(space));
        recyclerNav.setItemAnimator(new DefaultItemAnimator());
        recyclerNav.setAdapter(mAdapter);


        // Clicking the pager sends focus back to the row, so the D-pad keeps moving between nav
        // items.
        pager.setOnClickListener(e -> {
            recyclerNav.requestFocus();
        });
        recyclerNav.requestFocus();
        // The error panel offers only retry on this screen.
        dismissBtn.setVisibility(View.GONE);
        // The RecyclerView itself takes focus only when no item view accepts it, so D-pad focus
        // lands on the items.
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
        // The immersive flags are set on every resume because the system may clear them while
        // another screen is in front.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
        // latestPosition starts at -1, so nothing is restored until an item has been clicked. The
        // bound check uses the row's item count, which equals the pager's page count.
        if (latestPosition > -1 && latestPosition < mAdapter.getItemCount())
            pager.setCurrentItem(latestPosition);

    }

    private void checkNetwork() {
    }

    @Override
    public void onDestroy() {
        // pagerAdapter stays null when items never arrived, hence the check. Releasing it drops
        // the pager's reference to this activity.
        super.onDestroy();
        presenter.release();
        presenter = null;
        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
    }

    @Override
    public void setMainNavItems(List<MainNavItem> items) {
        // The reverse works in place on the caller's list. For A, B, C under RTL the row and the
        // pager both get C, B, A, and the row focuses index 2, which is A, at the right end.
        if (AppManager.getInstance().isRtl())
            Collections.reverse(items);
        mAdapter.setItems(items);
        if (AppManager.getInstance().isRtl()) {
            recyclerNav.scrollToPosition(items.size() - 1);
            mAdapter.setFocused(items.size() - 1);
        }


        pagerAdapter = new MainAdapter(items, this);
        pager.setAdapter(pagerAdapter);
        // The pager always starts on page 0, whatever item the row has focused.
        pager.setCurrentItem(0);
    }

    @Override
    public void showLoading() {
        // Hides the error panel so that the loading and error panels never show together.
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Hides the loading view first so that only the error panel remains.
        hideLoading();
        error.setVisibility(View.VISIBLE);
        errorTv.setText(message);
    }

    @Override
    public void showNoInternetConnection() {
        showError(getString(co.dalnetro.iptv.R.string.no_internet_connection));
    }

    /**
     * Handled on the main thread because checkNetwork belongs to the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkChangeEvent event) {
        checkNetwork();
    }


    /**
     * Reads Settings.System before API 17 and Settings.Global from API 17 on, where a value of 1
     * means roaming is on. If no value is stored, the default of 0 gives false, and any exception
     * also leaves false.
     */
    public boolean isDataRoamingEnabled() {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                result = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.DATA_ROAMING, 0) == 1;
            else
                result = Settings.Global.getInt(getApplicationContext().getContentResolver(), Settings.Global.DATA_ROAMING, 0) == 1;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * True between startEditMode and endEditMode. While it is set, back ends edit mode instead of
     * closing the screen.
     */
    boolean inEditMode = false;

    void startEditMode() {
        if (AppManager.getInstance().getAppSettings().isFirstTime())
            ;
        inEditMode = true;
        mAdapter.setInEditMode(true);
    }

    void endEditMode() {
        inEditMode = false;
        mAdapter.setInEditMode(false);

        // Copies the adapter's items and, under RTL, reverses them back to logical order before
        // numbering them from 1. A row showing C, B, A under RTL saves A=1, B=2, C=3.
        List<MainNavItemOrder> items = new LinkedList<>();
        List<MainNavItem> values = new LinkedList<>();
        values.addAll(mAdapter.getItems());
        if (AppManager.getInstance().isRtl())
            Collections.reverse(values);

        int order = 1;
        for (MainNavItem item : values) {
            items.add(new MainNavItemOrder(item.getId(), order));
            order++;
        }
        presenter.saveItemsOrder(items);
    }

    /**
     * Index of the last clicked item, with -1 meaning none yet.
     */
    private int latestPosition = -1;


    @Override
    public String getAlias() {
        return getString(co.dalnetro.iptv.R.string.alias);
    }

    @Override
    public void onBackPressed() {
        if (inEditMode) {
            endEditMode();
            return;
        }
        finish();
    }

    /**
     * Each page is a single ImageView, and the view itself is the page key, which is why
     * isViewFromObject compares identity.
     */
    static class MainAdapter extends PagerAdapter {


        List<MainNavItem> items;
        Context context;

        MainAdapter(List<MainNavItem> items, Context context) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MainNavItem item = items.get(position);

            // The view is inflated without attaching and then added by hand, because
            // instantiateItem must put the page into the container.
            ImageView imageView = (ImageView) LayoutInflater.from(context)
                    .inflate(co.dalnetro.iptv.R.layout.view_nav_main_item, container, false);
            // Picasso loads the poster variant chosen from the container's ratio.
            Picasso.with(context).load(item.getPoster(Helpers.getRatio(container))).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Drops the context so that the adapter no longer holds the activity once onDestroy has
         * run.
         */
        void release() {
            this.context = null;
        }
    }

    /**
     * After a new password is set, the channel list opens in parental-control mode.
     */
    private void showSetPasswordDialog(){
        PasswordDialog.INSTANCE.set(this, () -> {
            ChannelsDialog.INSTANCE.show(null, this, DialogMode.PARENTAL_CONTROL);
            return null;
        });
    }
}

/*
 * Runs the home screen: a horizontal strip of navigation items above a ViewPager that shows one
 * poster per item. MainPresenter supplies the items through setMainNavItems, which feeds the same
 * list to the strip adapter and the pager adapter. Selecting an item in the strip moves the pager,
 * and clicking it opens whatever its type and action name. An "IconsOrder" item toggles edit mode,
 * and leaving edit mode saves the strip's order through the presenter. On create it also registers
 * the Firebase messaging token with the backend and sets topic subscriptions. It can start a
 * new-version download once storage permission is granted.
 */
package co.dalnetro.iptv.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.DownloadNewVersion;
import co.dalnetro.iptv.adapters.MainNavAdapter;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.app.AppExceptionsHandler;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.customViews.SpaceItemDecoration;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.events.NetworkChangeEvent;
import co.dalnetro.iptv.models.realm.MainNavItemOrder;
import co.dalnetro.iptv.presenters.MainPresenter;
import co.dalnetro.iptv.ui.radio.RadioActivity;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.MainView;
import co.dalnetro.iptv.vod.ui.activities.VODsLangActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sy.sawaisp.sawatv.R;

public class MainActivity extends AppActivity implements MainView {

    public static final String APP_PREFS = "LikeASP";

    @BindView(R.id.text_error)
    TextView errorTv;
    @BindView(R.id.recycler_nav)
    RecyclerView recyclerNav;
    @BindView(R.id.loading2)
    View loading;
    @BindView(R.id.error)
    View error;
    /**
     * The pager, account and settings views are looked up through the co.dalnetro.iptv R class
     * while the rest use the app's R class; MainActivity_ViewBinding resolves the same ids, so a
     * change here must be matched there.
     */
    @BindView(co.dalnetro.iptv.R.id.pager_bg)
    ViewPager pager;
    @BindView(R.id.btn_dismiss)
    Button dismissBtn;
    @BindView(R.id.btn_retry)
    Button retryBtn;
    @BindView(co.dalnetro.iptv.R.id.my_account)
    View myAccount;
    @BindView(co.dalnetro.iptv.R.id.settings)
    View settings;
    @BindView(R.id.view_nav)
    View navView;
    /**
     * In RTL, onCreate swaps arrowEnd and arrowStart, so after onCreate these fields name arrows
     * by the strip's adapter order rather than by layout position.
     */
    @BindView(R.id.image_arrow_end)
    ImageView arrowEnd;
    @BindView(R.id.image_arrow_start)
    ImageView arrowStart;


    /**
     * Both the presenter and the pager adapter are released and set to null in onDestroy.
     */
    MainPresenter presenter;
    private MainNavAdapter mAdapter;
    MainAdapter pagerAdapter;

    /**
     * Toggled by clicking the "IconsOrder" item; while true, a back press ends edit mode instead
     * of closing the activity.
     */
    boolean inEditMode = false;
    /**
     * The request code that onRequestPermissionsResult matches before it starts the download.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together, but verifyStoragePermissions decides whether to ask
     * by checking only WRITE_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Adapter position of the last clicked strip item, or -1 before any click; onResume uses it to
     * put the pager back on that page.
     */
    private int latestPosition = -1;
    private int latestFocus;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    public static void show(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.dalnetro.iptv.R.layout.activity_main);
        ButterKnife.bind(this);

        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);

        AppManager.getInstance().checkUpdate(this);

        // The strip is always laid out LTR (see below) and RTL is handled by reversing the item
        // list. Swapping the references lets checkArrows tie arrowEnd to the highest adapter
        // position in both directions.
        if (AppManager.getInstance().isRtl()) {
            ImageView tmp = arrowEnd;
            arrowEnd = arrowStart;
            arrowStart = tmp;
        }

        // One layout manager is shared by the strip, the selection listener and the scroll
        // listener, because checkArrows reads visible positions from it.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The token arrives asynchronously. A failed task or a null result is ignored, so nothing
        // is stored or sent in that case.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        String token;
                        if (task.getResult() != null) {
                            token = task.getResult().getToken();

                            AppManager.getInstance().getAppSettings().setFcmToken(token);

                            // The topic comes from the alias string: empty falls back to "like",
                            // and a leading "@" triggers removal of every "@". For example, "@abc"
                            // unsubscribes from "abc" and subscribes to "abc-new" and
                            // "all-iptv-users".
                            String topicName = AppManager.getInstance().getResources().getString(co.dalnetro.iptv.R.string.alias);
                            if("".equals(topicName))
                                topicName = "like";
                            if(topicName.startsWith("@")) {
                                topicName = topicName.replaceAll("@", "");
                            }
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
                            FirebaseMessaging.getInstance().subscribeToTopic("all-iptv-users");
                            FirebaseMessaging.getInstance().subscribeToTopic(topicName + "-new");

                            // Sends the token to the backend. Only a 2xx response with a non-null
                            // body counts as success; any other response reuses onFailure with
                            // null arguments, which then logs an empty message.
                            AppManager.getInstance().getAppApi().refreshToken(token)
                                    .enqueue(new Callback<JsonObject>() {
                                        @Override
                                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                            JsonObject jsonObject = response.body();
                                            if (jsonObject != null) {
                                                if (response.isSuccessful()) {
                                                    Log.d("FCM_REFRESH_TOKEN", "TokenRefreshed");
                                                    return;
                                                }
                                            }
                                            onFailure(null, null);
                                        }

                                        @Override
                                        public void onFailure(Call<JsonObject> call, Throwable t) {
                                            Log.d("FCM_REFRESH_TOKEN", t != null && t.getMessage() != null ? t.getMessage() : "");
                                        }
                                    });
                        }
                    }
                });

        // The first listener handles selection: views without a tag are ignored, and otherwise the
        // pager moves to the item's index in the strip adapter and the arrows are rechecked.
        mAdapter = new MainNavAdapter((view, selected) -> {
            if (view.getTag() == null) return;
            MainNavAdapter.MainNavItemWarpper item = (MainNavAdapter.MainNavItemWarpper) view.getTag();
            pager.setCurrentItem(mAdapter.getPosition(item.item));
            checkArrows(llm);
        }, view -> {
            MainNavAdapter.MainNavItemWarpper items = (MainNavAdapter.MainNavItemWarpper) view.getTag();

            MainNavItem item = items.item;
            latestPosition = items.position;
            if (item.getAction().equals("IconsOrder")) {
                if (inEditMode)
                    endEditMode();
                else
                    startEditMode();
                return;
            }

            switch (item.getType()) {
                case "web":
                    WebActivity.show(MainActivity.this, item.getAction());
                    break;
                case "internal":
                    switch (item.getAction()) {
                        case "ChannelsActivity":
                            startActivity(new Intent(this, ChannelsActivity.class));
                            break;
                        case "RadioActivity":
                            RadioActivity.Companion.show(MainActivity.this);
                            break;
                        case "SettingsActivity":
                            SettingsNewActivity.show(MainActivity.this);
                            break;
                        case "AccountActivity":
                            // The account screen gets the item's poster sized for the pager's
                            // aspect ratio, whereas the toolbar account button passes an empty
                            // string.
                            AccountActivity.show(MainActivity.this, item.getPoster(Helpers.getRatio(pager)));
                            break;
                        case "VodActivity":
                            startActivity(new Intent(this, VODsLangActivity.class));
                            break;
                        case "MusicActivity":
                            startActivity(new Intent(this, MusicLangActivity.class));
                            break;
                        case "LibraryActivity":
                            startActivity(new Intent(this, LibraryCategoriesGridActivity.class));
                            break;
                        case "EpgActivity":
                            startActivity(new Intent(this, EpgView.class));
                            break;
                        case "TubeActivity":
                            startActivity(new Intent(this, YouTubeActivity.class));
                            break;
                    }
                    break;
                case "external":
                    Helpers.openApp(this, item.getAction());
                    break;
            }
        });

        Helpers.setOnFocusScale(settings);
        settings.setOnClickListener(v -> SettingsNewActivity.show(MainActivity.this));

        Helpers.setOnFocusScale(myAccount);
        myAccount.setOnClickListener(v -> AccountActivity.show(MainActivity.this, ""));

        presenter = new MainPresenter(this);
        // Retry asks the presenter to reload the navigation items, which comes back through
        // setMainNavItems or showError.
        retryBtn.setOnClickListener(v -> presenter.getMainNavItems());

        // Forced LTR so the visual order follows adapter order alone; RTL ordering comes from
        // reversing the list in setMainNavItems.
        recyclerNav.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        recyclerNav.setLayoutManager(llm);
        int spacingInPixels = getResources().getDimensionPixelSize(co.dalnetro.iptv.R.dimen.recyclerView_item_space);
        recyclerNav.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerNav.setItemAnimator(new DefaultItemAnimator());
        recyclerNav.setAdapter(mAdapter);
        // Clicking the background pager hands focus back to the strip.
        pager.setOnClickListener(v -> recyclerNav.requestFocus());
        recyclerNav.requestFocus();

        dismissBtn.setVisibility(View.GONE);

        // FOCUS_AFTER_DESCENDANTS gives focus to an item view before the RecyclerView itself.
        recyclerNav.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        ViewCompat.setNestedScrollingEnabled(recyclerNav, false);
        // Every scroll step rechecks which arrows to show.
        recyclerNav.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkArrows(llm);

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
        super.onResume();
        // The bounds check keeps a stale position from reaching the pager after the item list has
        // changed size.
        if (latestPosition > -1 && latestPosition < mAdapter.getItemCount())
            pager.setCurrentItem(latestPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the presenter before dropping it, and clearing the pager adapter's context,
        // keeps neither holding the destroyed activity.
        presenter.release();
        presenter = null;

        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
    }

    @Override
    public void setMainNavItems(List<MainNavItem> mainNavItems) {

        // The list is reversed in place, and the same list object goes to both adapters, so strip
        // index i and pager page i are the same item. For example, [A, B, C] becomes [C, B, A] and
        // A sits at index 2.
        if (AppManager.getInstance().isRtl())
            Collections.reverse(mainNavItems);

        // The strip is filled 700 ms later on navView's queue, while the pager gets its adapter
        // right away. In RTL the strip then scrolls to and focuses the last index, which is the
        // first item in the original order.
        navView.postDelayed(() ->
        {
            mAdapter.setItems(mainNavItems);
            if (AppManager.getInstance().isRtl()) {
                recyclerNav.scrollToPosition(mainNavItems.size() - 1);
                mAdapter.setFocused(mainNavItems.size() - 1);
            }
        },700);
        pagerAdapter = new MainAdapter(mainNavItems, this);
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
    public void showError(String message) {
        // Hiding the loading view first keeps the spinner and the error panel from showing
        // together.
        hideLoading();
        error.setVisibility(View.VISIBLE);
        errorTv.setText(message);
    }

    @Override
    public void showNoInternetConnection() {
        showError(getString(co.dalnetro.iptv.R.string.no_internet_connection));
    }


    /**
     * Delivered on the main thread, so checkNetwork may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkChangeEvent event) {
        checkNetwork();
    }

    private void checkNetwork() {
    }

    /**
     * Reads "data_roaming" from Settings.Secure before API 17 and from Settings.Global from API 17
     * on. A missing setting counts as 0, and any exception returns false.
     */
    public boolean isDataRoamingEnabled() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                return (Settings.Secure.getInt(getApplicationContext().getContentResolver(), "data_roaming", 0) == 1);
            else
                return (Settings.Global.getInt(getApplicationContext().getContentResolver(), "data_roaming", 0) == 1);
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Sets the flag and puts the strip adapter into edit mode; endEditMode reverses both.
     */
    void startEditMode() {
        if (AppManager.getInstance().getAppSettings().isFirstTime())
            ;
        inEditMode = true;
        mAdapter.setInEditMode(inEditMode);
    }

    /**
     * Copies the adapter's current order, un-reverses it in RTL so the saved order follows the
     * original direction, and numbers items from 1. For example, an RTL strip [C, B, A] saves A=1,
     * B=2, C=3.
     */
    void endEditMode() {
        inEditMode = false;
        mAdapter.setInEditMode(inEditMode);
        List<MainNavItemOrder> items = new LinkedList<>();
        List<MainNavItem> itemsNav = new LinkedList<>();
        itemsNav.addAll(mAdapter.getItems());
        if (AppManager.getInstance().isRtl())
            Collections.reverse(itemsNav);
        int count = 0;
        for (MainNavItem item : itemsNav) {
            items.add(new MainNavItemOrder(item.getId(), ++count));
        }
        presenter.saveItemsOrder(items);

    }

    @Override
    public String getAlias() {
        return getString(co.dalnetro.iptv.R.string.alias);
    }

    /**
     * In edit mode the first back press only saves the order and leaves edit mode; the next one
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (inEditMode) {
            endEditMode();
            return;
        }
        finish();
    }

    /**
     * When WRITE_EXTERNAL_STORAGE is missing, both storage permissions are requested and the
     * download waits for onRequestPermissionsResult. Otherwise it starts immediately.
     */
    public static void verifyStoragePermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            View decorView = activity.getWindow().getDecorView();
            new DownloadNewVersion(decorView).execute(new String[0]);
        }
    }

    /**
     * Other request codes are ignored. An empty grantResults, as when the request is cancelled,
     * starts nothing. grantResults[0] is the answer for READ_EXTERNAL_STORAGE, the first entry of
     * PERMISSIONS_STORAGE.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_EXTERNAL_STORAGE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new DownloadNewVersion(getWindow().getDecorView()).execute(new String[0]);
        }
    }


    /**
     * Each page is a single ImageView inflated per position, with the item's poster loaded by
     * Picasso at the container's ratio. The view is also the page key, which is why
     * isViewFromObject compares identity.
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

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MainNavItem item = items.get(position);
            ImageView view = (ImageView) LayoutInflater.from(context).inflate(co.dalnetro.iptv.R.layout.view_nav_main_item, container, false);
            Picasso.with(context).load(item.getPoster(Helpers.getRatio(container))).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Drops the context so the adapter no longer holds the activity; it must not create pages
         * afterwards.
         */
        void release() {
            context = null;
        }
    }

    /**
     * Both arrows are shown first and then hidden by position. Because of the early return,
     * arrowStart is not checked when the last item is visible. For example, with 8 items, visible
     * 3–7 hides arrowEnd, 0–4 hides arrowStart, and 2–6 keeps both.
     */
    private void checkArrows(LinearLayoutManager llm) {
        arrowEnd.setVisibility(View.VISIBLE);
        arrowStart.setVisibility(View.VISIBLE);

        int last = llm.findLastVisibleItemPosition();
        if (last == mAdapter.getItemCount() - 1) {
            arrowEnd.setVisibility(View.GONE);
            return;
        }
        int currentFirstVisible = llm.findFirstVisibleItemPosition();
        if (currentFirstVisible == 0) arrowStart.setVisibility(View.GONE);
    }

}

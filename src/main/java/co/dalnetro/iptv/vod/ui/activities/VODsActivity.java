/*
 * Drives the video-on-demand home screen: a featured slider at the top, a row of seven category
 * tabs, and a vertical list of media rows for the selected tab. A presenter is built with this
 * activity as its view and reports back through the loading and update callbacks. updateData fills
 * the slider, while updateListData turns a lists response into rows, stores them in a per-tab
 * cache whose entries expire an hour after being written, and shows them only if their tab is
 * still selected. Selecting a tab reads that cache or asks the presenter for fresh lists, and
 * slide clicks and event-bus events open the detail, category or search screens.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.customViews.CenterLayoutManager;
import co.dalnetro.iptv.customViews.InteractiveNestedScrollView;
import co.dalnetro.iptv.customViews.MyRecyclerView;
import co.dalnetro.iptv.models.vod.VodFeaturedMedia;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.models.vod.VodListsResponse;
import co.dalnetro.iptv.models.vod.VodUiResponse;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.adapters.VODsMainListsRVAdapter;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.presenters.VODsMainPagePresenter;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;
import co.dalnetro.iptv.vod.views.VODsMainPageView;

import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.DefaultSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;
import com.google.android.material.tabs.TabLayout;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class VODsActivity extends AppActivity implements VODsMainPageView {

    /**
     * A genre row gets its more flag when it holds at least this many items: a genre with 10 items
     * sets it, one with 9 does not.
     */
    static final int MAX_MEDIA_PER_PAGE = 10;
    public static String TAG = "VODsActivity";
    /**
     * Minutes after a write before a tab's cached rows expire; selecting the tab after that goes
     * back to the presenter.
     */
    public static final int CACHE_TIMEOUT_PER_MINUTES = 60;

    @BindView(R.id.vodSlider)
    SliderLayout vodSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;
    @BindView(R.id.vodSearchIV)
    ImageView vodSearchIV;
    @BindView(R.id.vodTabLayout)
    TabLayout vodTabLayout;
    @BindView(R.id.mediaListsRV)
    MyRecyclerView mediaListsRV;
    @BindView(R.id.vodParentView)
    LinearLayout vodParentView;
    @BindView(R.id.listLoaderProgress)
    ProgressBar listLoaderProgress;
    @BindView(R.id.vodContentsLL)
    LinearLayout vodContentsLL;
    @BindView(R.id.vodScroll)
    InteractiveNestedScrollView vodScroll;
    @BindView(R.id.vodArrowDown)
    ImageView vodArrowDown;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.rootView)
    FrameLayout rootView;

    CenterLayoutManager listsLayoutManager;
    VODsMainListsRVAdapter adapter;
    VODsMainPagePresenter presenter;
    /**
     * Rows the adapter shows; tab switches clear it and copy rows in, so the cached lists
     * themselves are not handed to the adapter.
     */
    List<VodMainListObjectModel> dataList;
    /**
     * Rows per tab, keyed by tab position 0 to 6 rather than by VodType; getVodPosition and
     * getVodType convert between the two.
     */
    LoadingCache<Integer, List<VodMainListObjectModel>> cachedLists;

    static {
        // Lets AppCompat load vector drawables from resources on platform versions without native
        // support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so every inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vods);
        ButterKnife.bind(this);
        listsLayoutManager = new CenterLayoutManager(this);
        dataList = new ArrayList<>();
        // The adapter is given dataList once; later changes clear and refill that same list and
        // then call notifyDataSetChanged.
        adapter = new VODsMainListsRVAdapter(this, dataList);
        adapter.setHasStableIds(true);
        mediaListsRV.setLayoutManager(listsLayoutManager);
        mediaListsRV.setAdapter(adapter);
        cachedLists = CacheBuilder.newBuilder()
                .concurrencyLevel(4)
                .expireAfterWrite(CACHE_TIMEOUT_PER_MINUTES, TimeUnit.MINUTES)
                .build(
                        new CacheLoader<Integer, List<VodMainListObjectModel>>() {
                            // Missing entries load as null, so get() throws and the list is fetched again
                            @Override
                            public List<VodMainListObjectModel> load(Integer key) {
                                return null;
                            }
                        });
        // With nested scrolling off, the outer vodScroll does the vertical scrolling and the list
        // lays out inside it.
        ViewCompat.setNestedScrollingEnabled(mediaListsRV, false);
        // Tabs are built before tabSelectedListener is attached below, so selecting the first tab
        // while they are added fires none of this class's callbacks.
        setupTabs();
        presenter = new VODsMainPagePresenter(this);

        // Asks for the page-level data that later reaches updateData, which fills the slider.
        presenter.getData();
        vodScroll.fullScroll(ScrollView.FOCUS_UP);
        customOnFocusScaleWithScroll(vodSearchIV);
        // Once the user scrolls to the bottom, the down arrow hint has served its purpose and is
        // hidden.
        vodScroll.setOnBottomReachedListener(() -> {
            if (vodArrowDown.getVisibility() == View.VISIBLE) {
                vodArrowDown.setVisibility(View.GONE);
            }
        });
        // Scrolls the page so the tab strip sits at the top whenever it gains focus.
        vodTabLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    vodScroll.smoothScrollTo(0, vodTabLayout.getTop());
                }
            }
        });
        vodTabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Tab 0 is already selected from when it was added, so select() here reaches the empty
        // onTabReselected; the explicit request is what loads the movies lists.
        vodTabLayout.postDelayed(() -> {
            Objects.requireNonNull(vodTabLayout.getTabAt(0)).select();
            presenter.getListData(getVodType(0));
        }, 200);
    }

    /**
     * Scales a view up on focus and back down on blur, and on focus scrolls the page so the view's
     * top is at the top.
     */
    void customOnFocusScaleWithScroll(View view) {
        view.setOnFocusChangeListener((view1, b) -> {
            if (b) {
                Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in);
                view.startAnimation(anim);
                // Fill-after keeps the view at its scaled size once the animation ends instead of
                // snapping back.
                anim.setFillAfter(true);
                vodScroll.smoothScrollTo(0, view1.getTop());
            } else {
                Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out);
                view.startAnimation(anim);
                anim.setFillAfter(true);
            }
        });
    }

    @Override
    protected void onResume() {
        // Requests full-screen sticky immersive mode on every resume, hiding the status and
        // navigation bars.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    /**
     * Adds one slide per featured item; a null list leaves the slider untouched, and each call
     * appends slides to any already there.
     */
    private void initSlider(List<VodFeaturedMedia> featureds) {
        if (featureds == null) {
            return;
        }
        BaseSliderView sliderView;
        RequestOptions options = new RequestOptions().centerCrop();
        for (int i = 0; i < featureds.size(); i++) {
            sliderView = new DefaultSliderView(this);
            // The poster is chosen for the aspect ratio measured from rootView.
            DefaultSliderView view = (DefaultSliderView) sliderView.image(featureds.get(i).getPoster(Helpers.getRatio(rootView)))
                    .setRequestOption(options)
                    .setBackgroundColor(Color.WHITE)
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener(sliderClickListener);
            view.bundle(new Bundle());

            // The item's source travels with the slide as a JSON string under "extra", so a click
            // can hand it straight to the detail screen.
            view.getBundle().putString("extra", featureds.get(i).getSource().toJsonString());
            vodSlider.addSlider(view);
        }
        vodSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        vodSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        vodSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 4000 ms before the slider moves on.
        vodSlider.setDuration(4000);
        vodSlider.addOnPageChangeListener(pageChangeListener);
        customIndicator.setClickable(true);
        // Clicking the indicator opens the slide currently showing, the same way a click on the
        // slide does.
        customIndicator.setOnClickListener(v -> {
            Intent intent = new Intent(this, VODsMediaItemActivity.class);
            intent.putExtra("vod_media_item", (String) vodSlider.getCurrentSlider().getBundle().get("extra"));
            startActivity(intent);
        });
        vodSlider.setCustomIndicator(customIndicator);
    }

    /**
     * Opens the detail screen with the clicked slide's stored JSON as the "vod_media_item" extra.
     */
    BaseSliderView.OnSliderClickListener sliderClickListener = slider -> {
        Intent intent = new Intent(this, VODsMediaItemActivity.class);
        intent.putExtra("vod_media_item", (String) slider.getBundle().get("extra"));
        startActivity(intent);
    };

    ViewPagerEx.OnPageChangeListener pageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyUp: ");
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: ");
        // While focus is inside the media list, each key event, whether a press or a release, is
        // also passed to the list's onKeyUp before normal dispatch.
        if (mediaListsRV.findFocus() != null) {
            mediaListsRV.onKeyUp(event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Subscribe
    public void handleVODFragmentEvent(VodFragmentEvent event) {
        Intent intent = new Intent(this, VODsMediaItemActivity.class);
        intent.putExtra("vod_media_item", event.getMedia().toJsonString());
        startActivity(intent);
    }

    @Subscribe
    public void handleVODsGenerMoreEvent(VODsGenerEvent event) {
        Intent intent = new Intent(this, VODsCatsActivity.class);
        event.getCurrentType().attachTo(intent);
        intent.putExtra("vodModelItem", event.getGenerItem().toJsonString());
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Hides the whole scroll content and the arrow behind the full-page loading view.
        vodScroll.setVisibility(View.GONE);
        vodArrowDown.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        vodScroll.setVisibility(View.VISIBLE);
        vodArrowDown.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void updateData(VodUiResponse data) {
        // After 500 ms the down arrow bounces in 600 ms rounds, repeated, and hides itself when
        // the animation ends.
        vodArrowDown.postDelayed(() ->
                YoYo.with(Techniques.Bounce)
                .pivotY(80)
                .duration(600)
                .repeat(18)
                .onEnd(animator ->
                        vodArrowDown.setVisibility(View.GONE)
                )
                .playOn(vodArrowDown), 500);

        initSlider(data.getFeatured());
        // Puts focus on the tabs so remote navigation starts there once the page is filled.
        vodTabLayout.requestFocus();
    }

    @Override
    public void showListLoading() {
        mediaListsRV.setVisibility(View.GONE);
        listLoaderProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListLoading() {
        mediaListsRV.setVisibility(View.VISIBLE);
        listLoaderProgress.setVisibility(View.GONE);
    }

    @Override
    public void updateListData(VodListsResponse listsResponse, Constants.VodType vodType) {
        // A null response hides the whole content section; later lists for another tab make it
        // visible again.
        if (listsResponse == null) {
            vodParentView.setVisibility(View.GONE);
            return;
        }
        vodParentView.setVisibility(View.VISIBLE);
        // Rows are cached under the tab position of the type they were requested for, not the tab
        // currently selected.
        int position = getVodPosition(vodType);

        List<VodMainListObjectModel> tempList = new ArrayList<>();
        // Rows go in a fixed order: latest, most watched, recently added, then one per genre in
        // response order; empty or null sections are skipped.
        if (listsResponse.getRecent() != null && !listsResponse.getRecent().isEmpty()) {
            tempList.add(new VodMainListObjectModel(0, getLatestName(vodType),
                    getLatestName(vodType), false, listsResponse.getRecent()));
        }

        if (listsResponse.getMost_watched() != null && !listsResponse.getMost_watched().isEmpty()) {
            tempList.add(new VodMainListObjectModel(0, getString(R.string.vod_most_viewed),
                    getString(R.string.vod_most_viewed), false, listsResponse.getMost_watched()));
        }

        if (listsResponse.getRecentlyAdded() != null && !listsResponse.getRecentlyAdded().isEmpty()) {
            tempList.add(new VodMainListObjectModel(0, getString(R.string.vod_recently_added),
                    getString(R.string.vod_recently_added), false, listsResponse.getRecentlyAdded()));
        }

        if (listsResponse.getGenres() != null && !listsResponse.getGenres().isEmpty()) {
            VodMainListObjectModel objectModel;
            for (VodGenerItem generItem : listsResponse.getGenres()) {
                if (generItem.getData() != null && !generItem.getData().isEmpty()) {
                    // Genre rows carry their id and both display names; the fixed rows above use
                    // id 0, the same string for both names and no more flag.
                    objectModel = new VodMainListObjectModel(generItem.getId(), generItem.getDisplayNameEn()
                            , generItem.getDisplayNameAr(), generItem.getData().size() >= MAX_MEDIA_PER_PAGE,
                            generItem.getData());
                    tempList.add(objectModel);
                }
            }
        }

        // Stored even when another tab is now selected, so switching back later reads it from the
        // cache.
        cachedLists.put(position, tempList);
        int selectedTabPosition = vodTabLayout.getSelectedTabPosition();
        // A response for a tab the user has already left is cached but not shown; showing it would
        // put one tab's rows under another's title.
        if (position != selectedTabPosition) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        dataList.addAll(tempList);
        adapter.setCurrentType(vodType);
        adapter.notifyDataSetChanged();
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Jumps to the top, then shows cached rows for the tab or asks the presenter for them.
            try {
                vodScroll.fullScroll(ScrollView.FOCUS_UP);
                // LoadingCache.get throws when the loader yields null, so a missing or expired
                // entry lands in the catch block below rather than this branch.
                if (cachedLists.get(tab.getPosition()) == null) {
                    presenter.getListData(getVodType(tab.getPosition()));
                } else {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    dataList.clear();
                    // The list is emptied and the adapter notified, then refilled and notified
                    // again, with the adapter's type set to the new tab before either pass.
                    adapter.setCurrentType(getVodType(tab.getPosition()));
                    adapter.notifyDataSetChanged();
                    dataList.addAll(cachedLists.get(tab.getPosition()));
                    Log.d(TAG, "updateListData: " + dataList.toString());
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Reached for a tab with no cached rows, so the lists are requested for that tab's
                // type.
                presenter.getListData(getVodType(tab.getPosition()));
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Opens the advanced search screen; the click is wired through the binding class.
     */
    @OnClick(R.id.vodSearchIV)
    public void onViewClicked() {
        startActivity(new Intent(this, VODsAdvanceSearchActivity.class));
    }

    private void setupTabs() {
        // Each tab is a quarter of the screen width, so the seven tabs span seven quarters: on a
        // 1920 px wide screen, 480 px each and 3360 px together.
        int tabWidth = getScreenMetrics().widthPixels / 4;
        for (int tabIndex = 0; tabIndex < 7; tabIndex++) {
            TabLayout.Tab tab = vodTabLayout.newTab();
            // The tab must be added first, because inflateTabs looks it up by index and
            // requireNonNull throws if it is absent.
            vodTabLayout.addTab(tab);
            inflateTabs(tabIndex, tabWidth);
        }
    }

    void inflateTabs(int i, int tabWidth) {
        FrameLayout customTab;
        customTab = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tabitem_general, null);
        customTab.setOnFocusChangeListener((view, b)
                -> vodScroll.smoothScrollTo(0, customTab.getTop()));
        // A focused tab scrolls the page so the tab strip is at the top.
        customTab.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    vodScroll.smoothScrollTo(0, vodTabLayout.getTop());
            }
        });
        TextView tabTextTV = customTab.findViewById(R.id.tabTextTV);
        tabTextTV.setText(getPageTitle(i));
        Objects.requireNonNull(vodTabLayout.getTabAt(i)).setCustomView(customTab);
        // The width is set through the custom view's layout params, which exist only after
        // setCustomView has attached it to the tab.
        ViewGroup.LayoutParams params = Objects.requireNonNull(vodTabLayout.getTabAt(i)).getCustomView().getLayoutParams();
        params.width = tabWidth;
        Objects.requireNonNull(vodTabLayout.getTabAt(i)).getCustomView().setLayoutParams(params);
    }

    public CharSequence getPageTitle(int position) {
        switch (position) {
            // Any position outside 0 to 6 falls through to the movies title.
            default:
            case 0:
                return getString(R.string.vod_tabtitle_movies);

            case 1:
                return getString(R.string.vod_tabtitle_series);

            case 2:
                return getString(R.string.vod_tabtitle_programmes);

            case 3:
                return getString(R.string.vod_tabtitle_arabic_movies);

            case 4:
                return getString(R.string.vod_tabtitle_arabic_series);

            case 5:
                return getString(R.string.vod_tabtitle_plays);

            case 6:
                return getString(R.string.vod_tabtitle_short_movies);

        }
    }

    /**
     * Maps a tab position to its content type; it is the inverse of getVodPosition, with
     * out-of-range positions treated as tab 0.
     */
    private Constants.VodType getVodType(int index) {
        switch (index) {
            default:
            case 0:
                return Constants.VodType.MOVIES;

            case 1:
                return Constants.VodType.SERIES;

            case 2:
                return Constants.VodType.PROGRAMMES;

            case 3:
                return Constants.VodType.ARABIC_MOVIES;

            case 4:
                return Constants.VodType.ARABIC_SERIES;

            case 5:
                return Constants.VodType.PLAYS;

            case 6:
                return Constants.VodType.SHORT_MOVIES;
        }
    }

    /**
     * Maps a content type to its tab position, so a list response can be cached and checked
     * against the right tab.
     */
    private int getVodPosition(Constants.VodType vodType) {
        switch (vodType) {
            default:
            case MOVIES:
                return 0;

            case SERIES:
                return 1;

            case PROGRAMMES:
                return 2;

            case ARABIC_MOVIES:
                return 3;

            case ARABIC_SERIES:
                return 4;

            case PLAYS:
                return 5;

            case SHORT_MOVIES:
                return 6;

        }
    }

    /**
     * Title of the first row, the latest items, worded for each content type.
     */
    String getLatestName(Constants.VodType vodType) {
        switch (vodType) {
            default:
            case MOVIES:
                return getString(R.string.vod_latest_movies);

            case SERIES:
                return getString(R.string.vod_latest_series);

            case PROGRAMMES:
                return getString(R.string.vod_latest_programms);

            case ARABIC_MOVIES:
                return getString(R.string.vod_latest_arabic_movies);

            case ARABIC_SERIES:
                return getString(R.string.vod_latest_arabic_series);

            case PLAYS:
                return getString(R.string.vod_latest_plays);

            case SHORT_MOVIES:
                return getString(R.string.vod_latest_short_movies);
        }
    }

}

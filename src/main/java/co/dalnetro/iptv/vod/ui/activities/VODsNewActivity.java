/*
 * Runs the video-on-demand home screen: a featured slider at the top, seven category tabs, and
 * under them fixed horizontal rows for latest, most viewed and recently added items plus 23 genre
 * slots. In onCreate, presenter.getData() feeds updateData, which builds the slider. Selecting a
 * tab calls presenter.getListData(type), which answers through updateListData. That method turns
 * the response into row models, caches them by tab position for 60 minutes and shows them only if
 * that tab is still selected. Rows are shown by clearLists followed by fillData, which look up the
 * holders that initLists mapped by row id, so initLists must run before either. Clicks and bus
 * events open the item, category or search screens.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.customViews.InteractiveScrollView;
import co.dalnetro.iptv.models.vod.VodFeaturedMedia;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.models.vod.VodListsResponse;
import co.dalnetro.iptv.models.vod.VodUiResponse;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.vod.events.VODsGenerEvent;
import co.dalnetro.iptv.vod.events.VodFragmentEvent;
import co.dalnetro.iptv.vod.presenters.VODsMainPagePresenter;
import co.dalnetro.iptv.vod.viewHolders.VODsNewGenersVH;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class VODsNewActivity extends AppActivity implements VODsMainPageView {
    /**
     * Cache lifetime in minutes. It is passed to expireAfterWrite, so a tab's rows are refetched
     * once 60 minutes have passed since they were last stored.
     */
    public static final int CACHE_TIMEOUT_PER_MINUTES = 60;
    /**
     * A genre that arrives with at least this many items gets its show-more flag set in
     * updateListData. For example, 10 items sets the flag and 9 does not.
     */
    static final int MAX_MEDIA_PER_PAGE = 10;
    public static String TAG = "VODsActivity";

    static {
        // Lets vector drawables be used from resources on older platform versions; this runs once
        // when the class loads, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.vodSlider)
    SliderLayout vodSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;
    @BindView(R.id.vodSearchIV)
    ImageView vodSearchIV;
    @BindView(R.id.vodScroll)
    InteractiveScrollView vodScroll;
    @BindView(R.id.vodContentsLL)
    LinearLayout vodContentsLL;
    @BindView(R.id.vodArrowDown)
    ImageView vodArrowDown;
    @BindView(R.id.vodParentView)
    LinearLayout vodParentView;
    @BindView(R.id.vodTabLayout)
    TabLayout vodTabLayout;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.listLoaderProgress)
    ProgressBar listLoaderProgress;
    //Lists..
    @BindView(R.id.vodMostViewedListRootView)
    LinearLayout vodMostViewedListRootView;
    @BindView(R.id.vodMostViewedListTitleTV)
    TextView vodMostViewedListTitleTV;
    @BindView(R.id.vodMostViewedListToStartIndicator)
    ImageView vodMostViewedListToStartIndicator;
    @BindView(R.id.vodMostViewedListRV)
    RecyclerView vodMostViewedListRV;
    @BindView(R.id.vodMostViewedListToEndIndicator)
    ImageView vodMostViewedListToEndIndicator;
    @BindView(R.id.vodRecentListRootView)
    LinearLayout vodRecentListRootView;
    @BindView(R.id.vodRecentListTitleTV)
    TextView vodRecentListTitleTV;
    @BindView(R.id.vodRecentListToStartIndicator)
    ImageView vodRecentListToStartIndicator;
    @BindView(R.id.vodRecentListRV)
    RecyclerView vodRecentListRV;
    @BindView(R.id.vodRecentListToEndIndicator)
    ImageView vodRecentListToEndIndicator;
    @BindView(R.id.vodComedyListRootView)
    LinearLayout vodComedyListRootView;
    @BindView(R.id.vodComedyListTitleTV)
    TextView vodComedyListTitleTV;
    @BindView(R.id.vodComedyListToStartIndicator)
    ImageView vodComedyListToStartIndicator;
    @BindView(R.id.vodComedyListRV)
    RecyclerView vodComedyListRV;
    @BindView(R.id.vodComedyListToEndIndicator)
    ImageView vodComedyListToEndIndicator;
    @BindView(R.id.vodKidsListRootView)
    LinearLayout vodKidsListRootView;
    @BindView(R.id.vodKidsListTitleTV)
    TextView vodKidsListTitleTV;
    @BindView(R.id.vodKidsListToStartIndicator)
    ImageView vodKidsListToStartIndicator;
    @BindView(R.id.vodKidsListRV)
    RecyclerView vodKidsListRV;
    @BindView(R.id.vodKidsListToEndIndicator)
    ImageView vodKidsListToEndIndicator;
    @BindView(R.id.vodAdventureListRootView)
    LinearLayout vodAdventureListRootView;
    @BindView(R.id.vodAdventureListTitleTV)
    TextView vodAdventureListTitleTV;
    @BindView(R.id.vodAdventureListToStartIndicator)
    ImageView vodAdventureListToStartIndicator;
    @BindView(R.id.vodAdventureListRV)
    RecyclerView vodAdventureListRV;
    @BindView(R.id.vodAdventureListToEndIndicator)
    ImageView vodAdventureListToEndIndicator;
    @BindView(R.id.vodAnimationListRootView)
    LinearLayout vodAnimationListRootView;
    @BindView(R.id.vodAnimationListTitleTV)
    TextView vodAnimationListTitleTV;
    @BindView(R.id.vodAnimationListToStartIndicator)
    ImageView vodAnimationListToStartIndicator;
    @BindView(R.id.vodAnimationListRV)
    RecyclerView vodAnimationListRV;
    @BindView(R.id.vodAnimationListToEndIndicator)
    ImageView vodAnimationListToEndIndicator;
    @BindView(R.id.vodActionListRootView)
    LinearLayout vodActionListRootView;
    @BindView(R.id.vodActionListTitleTV)
    TextView vodActionListTitleTV;
    @BindView(R.id.vodActionListToStartIndicator)
    ImageView vodActionListToStartIndicator;
    @BindView(R.id.vodActionListRV)
    RecyclerView vodActionListRV;
    @BindView(R.id.vodActionListToEndIndicator)
    ImageView vodActionListToEndIndicator;
    @BindView(R.id.vodDramaListRootView)
    LinearLayout vodDramaListRootView;
    @BindView(R.id.vodDramaListTitleTV)
    TextView vodDramaListTitleTV;
    @BindView(R.id.vodDramaListToStartIndicator)
    ImageView vodDramaListToStartIndicator;
    @BindView(R.id.vodDramaListRV)
    RecyclerView vodDramaListRV;
    @BindView(R.id.vodDramaListToEndIndicator)
    ImageView vodDramaListToEndIndicator;
    @BindView(R.id.vodBiographyListRootView)
    LinearLayout vodBiographyListRootView;
    @BindView(R.id.vodBiographyListTitleTV)
    TextView vodBiographyListTitleTV;
    @BindView(R.id.vodBiographyListToStartIndicator)
    ImageView vodBiographyListToStartIndicator;
    @BindView(R.id.vodBiographyListRV)
    RecyclerView vodBiographyListRV;
    @BindView(R.id.vodBiographyListToEndIndicator)
    ImageView vodBiographyListToEndIndicator;
    @BindView(R.id.vodCrimeListRootView)
    LinearLayout vodCrimeListRootView;
    @BindView(R.id.vodCrimeListTitleTV)
    TextView vodCrimeListTitleTV;
    @BindView(R.id.vodCrimeListToStartIndicator)
    ImageView vodCrimeListToStartIndicator;
    @BindView(R.id.vodCrimeListRV)
    RecyclerView vodCrimeListRV;
    @BindView(R.id.vodCrimeListToEndIndicator)
    ImageView vodCrimeListToEndIndicator;
    @BindView(R.id.vodFamilyListRootView)
    LinearLayout vodFamilyListRootView;
    @BindView(R.id.vodFamilyListTitleTV)
    TextView vodFamilyListTitleTV;
    @BindView(R.id.vodFamilyListToStartIndicator)
    ImageView vodFamilyListToStartIndicator;
    @BindView(R.id.vodFamilyListRV)
    RecyclerView vodFamilyListRV;
    @BindView(R.id.vodFamilyListToEndIndicator)
    ImageView vodFamilyListToEndIndicator;
    @BindView(R.id.vodHorrorListRootView)
    LinearLayout vodHorrorListRootView;
    @BindView(R.id.vodHorrorListTitleTV)
    TextView vodHorrorListTitleTV;
    @BindView(R.id.vodHorrorListToStartIndicator)
    ImageView vodHorrorListToStartIndicator;
    @BindView(R.id.vodHorrorListRV)
    RecyclerView vodHorrorListRV;
    @BindView(R.id.vodHorrorListToEndIndicator)
    ImageView vodHorrorListToEndIndicator;
    @BindView(R.id.vodMysteryListRootView)
    LinearLayout vodMysteryListRootView;
    @BindView(R.id.vodMysteryListTitleTV)
    TextView vodMysteryListTitleTV;
    @BindView(R.id.vodMysteryListToStartIndicator)
    ImageView vodMysteryListToStartIndicator;
    @BindView(R.id.vodMysteryListRV)
    RecyclerView vodMysteryListRV;
    @BindView(R.id.vodMysteryListToEndIndicator)
    ImageView vodMysteryListToEndIndicator;
    @BindView(R.id.vodDocumentaryListRootView)
    LinearLayout vodDocumentaryListRootView;
    @BindView(R.id.vodDocumentaryListTitleTV)
    TextView vodDocumentaryListTitleTV;
    @BindView(R.id.vodDocumentaryListToStartIndicator)
    ImageView vodDocumentaryListToStartIndicator;
    @BindView(R.id.vodDocumentaryListRV)
    RecyclerView vodDocumentaryListRV;
    @BindView(R.id.vodDocumentaryListToEndIndicator)
    ImageView vodDocumentaryListToEndIndicator;
    @BindView(R.id.vodSciFiListRootView)
    LinearLayout vodSciFiListRootView;
    @BindView(R.id.vodSciFiListTitleTV)
    TextView vodSciFiListTitleTV;
    @BindView(R.id.vodSciFiListToStartIndicator)
    ImageView vodSciFiListToStartIndicator;
    @BindView(R.id.vodSciFiListRV)
    RecyclerView vodSciFiListRV;
    @BindView(R.id.vodSciFiListToEndIndicator)
    ImageView vodSciFiListToEndIndicator;
    @BindView(R.id.vodThrillerListRootView)
    LinearLayout vodThrillerListRootView;
    @BindView(R.id.vodThrillerListTitleTV)
    TextView vodThrillerListTitleTV;
    @BindView(R.id.vodThrillerListToStartIndicator)
    ImageView vodThrillerListToStartIndicator;
    @BindView(R.id.vodThrillerListRV)
    RecyclerView vodThrillerListRV;
    @BindView(R.id.vodThrillerListToEndIndicator)
    ImageView vodThrillerListToEndIndicator;
    @BindView(R.id.vodFantasyListRootView)
    LinearLayout vodFantasyListRootView;
    @BindView(R.id.vodFantasyListTitleTV)
    TextView vodFantasyListTitleTV;
    @BindView(R.id.vodFantasyListToStartIndicator)
    ImageView vodFantasyListToStartIndicator;
    @BindView(R.id.vodFantasyListRV)
    RecyclerView vodFantasyListRV;
    @BindView(R.id.vodFantasyListToEndIndicator)
    ImageView vodFantasyListToEndIndicator;
    @BindView(R.id.vodMusicalListRootView)
    LinearLayout vodMusicalListRootView;
    @BindView(R.id.vodMusicalListTitleTV)
    TextView vodMusicalListTitleTV;
    @BindView(R.id.vodMusicalListToStartIndicator)
    ImageView vodMusicalListToStartIndicator;
    @BindView(R.id.vodMusicalListRV)
    RecyclerView vodMusicalListRV;
    @BindView(R.id.vodMusicalListToEndIndicator)
    ImageView vodMusicalListToEndIndicator;
    @BindView(R.id.vodAnimeListRootView)
    LinearLayout vodAnimeListRootView;
    @BindView(R.id.vodAnimeListTitleTV)
    TextView vodAnimeListTitleTV;
    @BindView(R.id.vodAnimeListToStartIndicator)
    ImageView vodAnimeListToStartIndicator;
    @BindView(R.id.vodAnimeListRV)
    RecyclerView vodAnimeListRV;
    @BindView(R.id.vodAnimeListToEndIndicator)
    ImageView vodAnimeListToEndIndicator;
    @BindView(R.id.vodWestrenListRootView)
    LinearLayout vodWestrenListRootView;
    @BindView(R.id.vodWestrenListTitleTV)
    TextView vodWestrenListTitleTV;
    @BindView(R.id.vodWestrenListToStartIndicator)
    ImageView vodWestrenListToStartIndicator;
    @BindView(R.id.vodWestrenListRV)
    RecyclerView vodWestrenListRV;
    @BindView(R.id.vodWestrenListToEndIndicator)
    ImageView vodWestrenListToEndIndicator;
    @BindView(R.id.vodSuperHeroListRootView)
    LinearLayout vodSuperHeroListRootView;
    @BindView(R.id.vodSuperHeroListTitleTV)
    TextView vodSuperHeroListTitleTV;
    @BindView(R.id.vodSuperHeroListToStartIndicator)
    ImageView vodSuperHeroListToStartIndicator;
    @BindView(R.id.vodSuperHeroListRV)
    RecyclerView vodSuperHeroListRV;
    @BindView(R.id.vodSuperHeroListToEndIndicator)
    ImageView vodSuperHeroListToEndIndicator;
    @BindView(R.id.vodRealityListRootView)
    LinearLayout vodRealityListRootView;
    @BindView(R.id.vodRealityListTitleTV)
    TextView vodRealityListTitleTV;
    @BindView(R.id.vodRealityListToStartIndicator)
    ImageView vodRealityListToStartIndicator;
    @BindView(R.id.vodRealityListRV)
    RecyclerView vodRealityListRV;
    @BindView(R.id.vodRealityListToEndIndicator)
    ImageView vodRealityListToEndIndicator;
    @BindView(R.id.vodTalkShowListRootView)
    LinearLayout vodTalkShowListRootView;
    @BindView(R.id.vodTalkShowListTitleTV)
    TextView vodTalkShowListTitleTV;
    @BindView(R.id.vodTalkShowListToStartIndicator)
    ImageView vodTalkShowListToStartIndicator;
    @BindView(R.id.vodTalkShowListRV)
    RecyclerView vodTalkShowListRV;
    @BindView(R.id.vodTalkShowListToEndIndicator)
    ImageView vodTalkShowListToEndIndicator;
    @BindView(R.id.vodWarListRootView)
    LinearLayout vodWarListRootView;
    @BindView(R.id.vodWarListTitleTV)
    TextView vodWarListTitleTV;
    @BindView(R.id.vodWarListToStartIndicator)
    ImageView vodWarListToStartIndicator;
    @BindView(R.id.vodWarListRV)
    RecyclerView vodWarListRV;
    @BindView(R.id.vodWarListToEndIndicator)
    ImageView vodWarListToEndIndicator;
    @BindView(R.id.vodEntertainmentListRootView)
    LinearLayout vodEntertainmentListRootView;
    @BindView(R.id.vodEntertainmentListTitleTV)
    TextView vodEntertainmentListTitleTV;
    @BindView(R.id.vodEntertainmentListToStartIndicator)
    ImageView vodEntertainmentListToStartIndicator;
    @BindView(R.id.vodEntertainmentListRV)
    RecyclerView vodEntertainmentListRV;
    @BindView(R.id.vodEntertainmentListToEndIndicator)
    ImageView vodEntertainmentListToEndIndicator;
    @BindView(R.id.vodLatestListRootView)
    LinearLayout vodLatestListRootView;
    @BindView(R.id.vodLatestListTitleTV)
    TextView vodLatestListTitleTV;
    @BindView(R.id.vodLatestListToStartIndicator)
    ImageView vodLatestListToStartIndicator;
    @BindView(R.id.vodLatestListRV)
    RecyclerView vodLatestListRV;
    @BindView(R.id.vodLatestListToEndIndicator)
    ImageView vodLatestListToEndIndicator;
    /**
     * Built in onCreate with this activity as its view. It delivers results through updateData,
     * updateListData and the loading show/hide callbacks.
     */
    VODsMainPagePresenter presenter;
    /**
     * Row models for each tab, keyed by tab position 0 to 6. Entries are only added by put in
     * updateListData and are read back when a tab is selected.
     */
    LoadingCache<Integer, List<VodMainListObjectModel>> cachedLists;
    /**
     * Rows currently shown on screen. It is refilled from the cache or from a fresh response
     * before each fillData.
     */
    List<VodMainListObjectModel> dataList;
    /**
     * Opens the item screen for a tapped slide. The JSON string under "extra" was put in the
     * slide's bundle by initSlider.
     */
    BaseSliderView.OnSliderClickListener sliderClickListener = slider -> {
        Intent i = new Intent(VODsNewActivity.this, VODsMediaItemActivity.class);
        i.putExtra("vod_media_item", (String) slider.getBundle().get("extra"));
        startActivity(i);
    };

    ViewPagerEx.OnPageChangeListener pageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    /**
     * Maps a row id to the holder of its views. initLists fills in ids -3 to -1 for the fixed rows
     * and 1 to 23 for the genres.
     */
    Map<Integer, VODsNewGenersVH> listsViewHolders = new HashMap<>();
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Scrolls to the top and then shows the tab's rows from the cache, or asks the
            // presenter for them when they are not cached.
            try {
                vodScroll.fullScroll(View.FOCUS_UP);
                // The cache loader returns null, so Guava's get throws for a position with nothing
                // stored rather than returning null. An uncached tab therefore goes to the catch
                // block below, which requests its data.
                if (cachedLists.get(tab.getPosition()) == null) {
                    presenter.getListData(getVodType(tab.getPosition()));
                } else {
                    if (dataList == null)
                        dataList = new ArrayList<>();
                    dataList.clear();
                    dataList.addAll(cachedLists.get(tab.getPosition()));
                    Log.d(TAG, "updateListData: " + dataList.toString());
                    // A cached but empty list hides the whole rows area instead of leaving the
                    // previous tab's rows visible.
                    if (dataList.isEmpty()) {
                        vodParentView.setVisibility(View.GONE);
                    } else {
                        vodParentView.setVisibility(View.VISIBLE);
                        // Clears every holder before binding, so rows the new tab does not have
                        // are reset rather than keeping the old tab's items.
                        clearLists();
                        fillData();
                    }
                }
            } catch (Exception e) {
                // Any failure, including the cache miss above, falls back to a fresh request for
                // the selected tab's type; updateListData will then cache and show the answer.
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

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept this activity's view inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife binds, because bind looks up every
        // @BindView id in that layout.
        setContentView(R.layout.activity_vods_new);
        ButterKnife.bind(this);
        dataList = new ArrayList<>();
        // At most one entry per tab position. An entry expires 60 minutes after its last put, and
        // after that onTabSelected falls back to a fresh request.
        cachedLists = CacheBuilder.newBuilder()
                .concurrencyLevel(4)
                .expireAfterWrite(CACHE_TIMEOUT_PER_MINUTES, TimeUnit.MINUTES)
                .build(new CacheLoader<Integer, List<VodMainListObjectModel>>() {
                    @Override
                    public List<VodMainListObjectModel> load(Integer key) {
                        // No loading happens through the cache; this null only makes get throw for
                        // a missing key.
                        return null;
                    }
                });
        // Tabs are added before the selection listener is registered, so adding them triggers no
        // list requests.
        setupTabs();
        presenter = new VODsMainPagePresenter(this);
        // Fetches the page data for the slider. The answer arrives in updateData, which also moves
        // focus to the tab row.
        presenter.getData();
        vodScroll.fullScroll(View.FOCUS_UP);
        customOnFocusScaleWithScroll(vodSearchIV);

        // Once the user has scrolled to the bottom, the hint arrow is no longer needed and is
        // hidden.
        vodScroll.setOnBottomReachedListener(() -> {
            if (vodArrowDown.getVisibility() == View.VISIBLE)
                vodArrowDown.setVisibility(View.GONE);
        });
        // When the tab row gains focus, for example by remote-control navigation, the scroll view
        // brings the tab row to the top of the screen.
        vodTabLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vodScroll.smoothScrollTo(0, vodTabLayout.getTop());
                }
            }
        });
        vodTabLayout.addOnTabSelectedListener(tabSelectedListener);
        // After a 200 ms delay tab 0 is selected and its lists are requested directly. Calling
        // select() on a tab that is already selected goes to onTabReselected, which does nothing
        // here, so the explicit request is what loads the first tab.
        vodTabLayout.postDelayed(() -> {
            Objects.requireNonNull(vodTabLayout.getTabAt(0)).select();
            presenter.getListData(getVodType(0));
        }, 200);
        // Runs before the delayed selection above, so the holders exist by the time any response
        // or cache hit reaches fillData.
        initLists();
    }

    /**
     * Gives a view a focus effect. On focus it plays scale_in and scrolls that view to the top of
     * the scroll area; on losing focus it plays scale_out. setFillAfter keeps the scaled size
     * after each animation ends.
     */
    void customOnFocusScaleWithScroll(View view) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Animation scaleIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_in);
                view.startAnimation(scaleIn);
                scaleIn.setFillAfter(true);
                vodScroll.smoothScrollTo(0, v.getTop());
            } else {
                Animation scaleIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_out);
                view.startAnimation(scaleIn);
                scaleIn.setFillAfter(true);
            }
        });
    }

    @Override
    protected void onResume() {
        // Hides the navigation and status bars in sticky immersive mode. This runs on every
        // resume, so the bars are hidden again after returning from another screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        super.onResume();
    }

    /**
     * Adds one slide per featured item and then configures the slider's transitions, indicator and
     * indicator click. A null list adds no slides and skips the configuration.
     */
    private void initSlider(List<VodFeaturedMedia> data) {
        if (data == null)
            return;
        RequestOptions options = new RequestOptions().centerCrop();

        for (int i = 0; i < data.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            // Each poster is requested with a ratio derived from rootView and loaded
            // center-cropped. The progress bar stays visible while the image loads.
            sliderView
                    .image(data.get(i).getPoster(Helpers.getRatio(rootView))).setRequestOption(options)
                    .setBackgroundColor(Color.WHITE)
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener(sliderClickListener);
            //add your extra information
            sliderView.bundle(new Bundle());
            // The slide keeps its item's source as a JSON string; both sliderClickListener and the
            // indicator click pass it on as "vod_media_item".
            sliderView.getBundle().putString("extra", data.get(i).getSource().toJsonString());
            vodSlider.addSlider(sliderView);
        }

        vodSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        vodSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        vodSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays on screen for 4000 ms before the slider moves on.
        vodSlider.setDuration(4000);
        vodSlider.addOnPageChangeListener(pageChangeListener);
        customIndicator.setClickable(true);
        // Clicking the indicator opens whichever slide is current at that moment, using the same
        // extra as a direct slide click.
        customIndicator.setOnClickListener(v -> {
            Intent i = new Intent(VODsNewActivity.this, VODsMediaItemActivity.class);
            i.putExtra("vod_media_item",
                    (String) vodSlider.getCurrentSlider().getBundle().get("extra"));
            startActivity(i);
        });
        vodSlider.setCustomIndicator(customIndicator);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Bus event for a chosen item: it opens the item screen with the item serialized to JSON, just
     * like a slide click.
     */
    @Subscribe
    public void handleVODFragmentEvent(VodFragmentEvent event) {
        Intent i = new Intent(VODsNewActivity.this, VODsMediaItemActivity.class);
        i.putExtra("vod_media_item",
                event.getMedia().toJsonString());
        startActivity(i);
    }

    /**
     * Bus event for a genre's "more" action: it opens the category screen with the current type
     * attached to the intent and the genre item as JSON under "vodModelItem".
     */
    @Subscribe
    public void handleVODsGenerMoreEvent(VODsGenerEvent event) {
        Intent i = new Intent(VODsNewActivity.this, VODsCatsActivity.class);
        event.getCurrentType().attachTo(i);
        i.putExtra("vodModelItem",
                event.getGenerItem()
                        .toJsonString());
        startActivity(i);
    }

    /**
     * Full-page loading state: the scroll content and arrow are hidden while the loading view
     * shows.
     */
    @Override
    public void showLoading() {
        vodScroll.setVisibility(View.GONE);
        vodArrowDown.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the page and makes the arrow visible again. The bounce started in updateData hides
     * the arrow again when it ends.
     */
    @Override
    public void hideLoading() {
        vodScroll.setVisibility(View.VISIBLE);
        vodArrowDown.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    /**
     * Handles the page response: it starts the arrow hint, builds the slider from the featured
     * items, then gives focus to the tab row.
     */
    @Override
    public void updateData(VodUiResponse response) {
        // After 500 ms the down arrow bounces 600 ms at a time, repeated 18 times, so it runs for
        // more than ten seconds before onEnd hides it.
        vodArrowDown.postDelayed(() -> YoYo.with(Techniques.Bounce)
                .pivotY(80)
                .duration(600)
                .repeat(18)
                .onEnd(animator -> vodArrowDown.setVisibility(View.GONE))
                .playOn(vodArrowDown), 500);

        initSlider(response.getFeatured());
        vodTabLayout.requestFocus();
    }

    /**
     * List-only loading state: the tabs and slider stay visible while the rows area is replaced by
     * a progress bar.
     */
    @Override
    public void showListLoading() {
        vodParentView.setVisibility(View.GONE);
        listLoaderProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListLoading() {
        vodParentView.setVisibility(View.VISIBLE);
        listLoaderProgress.setVisibility(View.GONE);

    }

    /**
     * Builds the ordered row models for one tab, caches them under that tab's position and shows
     * them if that tab is still selected. The fixed rows come first, then each non-empty genre in
     * response order.
     */
    @Override
    public void updateListData(VodListsResponse listsResponse, Constants.VodType vodType) {
        // A null response hides the rows and stores nothing, so the next selection of this tab
        // goes back to the presenter.
        if (listsResponse == null) {
            vodParentView.setVisibility(View.GONE);
            return;
        }
        vodParentView.setVisibility(View.VISIBLE);
        // The type is turned back into a tab position so the result is cached and checked against
        // the tab it was requested for, not the tab selected now.
        int position = getVodPosition(vodType);
        List<VodMainListObjectModel> listObjectModel = new ArrayList<>();
        // The fixed rows use ids -3, -2 and -1, which initLists maps to the latest, most viewed
        // and recently added holders. The latest row's title depends on the type, and each of
        // these rows is added only if it is non-empty.
        if (listsResponse.getRecent() != null && !listsResponse.getRecent().isEmpty())
            listObjectModel.add(new VodMainListObjectModel(-3, getLatestName(vodType), getLatestName(vodType), false, listsResponse.getRecent()));
        if (listsResponse.getMost_watched() != null && !listsResponse.getMost_watched().isEmpty())
            listObjectModel.add(new VodMainListObjectModel(-2, getString(R.string.vod_most_viewed), getString(R.string.vod_most_viewed), false, listsResponse.getMost_watched()));
        if (listsResponse.getRecentlyAdded() != null && !listsResponse.getRecentlyAdded().isEmpty())
            listObjectModel.add(new VodMainListObjectModel(-1, getString(R.string.vod_recently_added), getString(R.string.vod_recently_added), false, listsResponse.getRecentlyAdded()));
        // A genre's id is used as the holder key, so only ids 1 to 23 get a row in fillData.
        // Genres with no items are left out.
        if (listsResponse.getGenres() != null && !listsResponse.getGenres().isEmpty()) {
            for (VodGenerItem generItem : listsResponse.getGenres()) {
                if (generItem.getData() != null && !generItem.getData().isEmpty()) {
                    VodMainListObjectModel mod;
                    if (generItem.getData().size() >= MAX_MEDIA_PER_PAGE)
                        mod = new VodMainListObjectModel(generItem.getId(), generItem.getDisplayNameEn(), generItem.getDisplayNameAr(), true, generItem.getData());
                    else
                        mod = new VodMainListObjectModel(generItem.getId(), generItem.getDisplayNameEn(), generItem.getDisplayNameAr(), false, generItem.getData());
                    listObjectModel.add(mod);
                }
            }
        }
        // Replaces any earlier entry for this tab and restarts its 60-minute expiry. An empty
        // model list is stored as well, and onTabSelected will later hide the rows for it.
        cachedLists.put(position, listObjectModel);

        // A response for a tab the user has already left is cached but not drawn, so it cannot
        // overwrite the rows of the tab now on screen.
        if (position != vodTabLayout.getSelectedTabPosition())
            return;
        if (dataList == null)
            dataList = new ArrayList<>();
        dataList.clear();
        dataList.addAll(listObjectModel);
        clearLists();
        fillData();
    }

    /**
     * The search icon opens the advanced search screen.
     */
    @OnClick(R.id.vodSearchIV)
    public void onViewClicked() {
        startActivity(new Intent(this, VODsAdvanceSearchActivity.class));
    }

    /**
     * Creates seven tabs, each a quarter of the screen width; for example, a 1920-pixel-wide
     * screen gives tabs 480 pixels wide. The count must match the positions handled by
     * getPageTitle, getVodType and getVodPosition.
     */
    private void setupTabs() {
        int width = getScreenMetrics().widthPixels / 4;
        for (int i = 0; i < 7; i++) {
            TabLayout.Tab tab = vodTabLayout.newTab();
            vodTabLayout.addTab(tab);
            // Called after addTab, because inflateTabs reaches the tab through getTabAt(pos).
            inflateTabs(i, width);
        }
    }

    /**
     * Gives tab pos a custom view with its title, a fixed width and a focus handler that scrolls
     * the tab row into view.
     */
    void inflateTabs(int pos, int width) {
        FrameLayout tabItem = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tabitem_general, null);
        tabItem.setOnFocusChangeListener((v, hasFocus) -> vodScroll.smoothScrollTo(0, tabItem.getTop()));
        tabItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    vodScroll.smoothScrollTo(0, vodTabLayout.getTop());
            }
        });
        TextView tv = tabItem.findViewById(R.id.tabTextTV);
        tv.setText(getPageTitle(pos));
        vodTabLayout.getTabAt(pos).setCustomView(tabItem);
        // The inflated view has no parent, so its layout params are only read once setCustomView
        // has placed it in the tab; the width is then set on those params.
        ViewGroup.LayoutParams params = vodTabLayout.getTabAt(pos).getCustomView().getLayoutParams();
        params.width = width;
        vodTabLayout.getTabAt(pos).getCustomView().setLayoutParams(params);

    }

    /**
     * Title for each of the seven tab positions. Any other position falls back to the movies
     * title, matching getVodType's default.
     */
    public CharSequence getPageTitle(int pos) {
        switch (pos) {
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

            default:
                return getString(R.string.vod_tabtitle_movies);
        }
    }

    /**
     * Maps a tab position to the content type requested from the presenter. It is the inverse of
     * getVodPosition, and positions outside 0 to 6 become MOVIES.
     */
    private Constants.VodType getVodType(int selectedTabPosition) {
        switch (selectedTabPosition) {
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

            default:
                return Constants.VodType.MOVIES;
        }
    }

    /**
     * Inverse of getVodType, used to file a response under its tab. Both must change together, or
     * responses would be cached under the wrong tab.
     */
    private int getVodPosition(Constants.VodType vodType) {
        switch (vodType) {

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

            default:
                return 0;
        }
    }

    /**
     * Title of the id -3 row, which differs per tab type. Any other type falls back to the movies
     * title.
     */
    String getLatestName(Constants.VodType vodType) {
        switch (vodType) {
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

            default:
                return getString(R.string.vod_latest_movies);
        }
    }

    /**
     * Registers the 26 row holders. Keys -3 to -1 are the fixed rows and 1 to 23 are genre ids;
     * these keys must match the ids that updateListData gives its models.
     */
    void initLists() {
        listsViewHolders.put(-3, new VODsNewGenersVH(vodLatestListRootView, vodLatestListTitleTV, vodLatestListRV, vodLatestListToStartIndicator, vodLatestListToEndIndicator));
        listsViewHolders.put(-2, new VODsNewGenersVH(vodMostViewedListRootView, vodMostViewedListTitleTV, vodMostViewedListRV, vodMostViewedListToStartIndicator, vodMostViewedListToEndIndicator));
        listsViewHolders.put(-1, new VODsNewGenersVH(vodRecentListRootView, vodRecentListTitleTV, vodRecentListRV, vodRecentListToStartIndicator, vodRecentListToEndIndicator));
        listsViewHolders.put(1, new VODsNewGenersVH(vodActionListRootView, vodActionListTitleTV, vodActionListRV, vodActionListToStartIndicator, vodActionListToEndIndicator));
        listsViewHolders.put(2, new VODsNewGenersVH(vodDramaListRootView, vodDramaListTitleTV, vodDramaListRV, vodDramaListToStartIndicator, vodDramaListToEndIndicator));
        listsViewHolders.put(3, new VODsNewGenersVH(vodComedyListRootView, vodComedyListTitleTV, vodComedyListRV, vodComedyListToStartIndicator, vodComedyListToEndIndicator));
        listsViewHolders.put(4, new VODsNewGenersVH(vodKidsListRootView, vodKidsListTitleTV, vodKidsListRV, vodKidsListToStartIndicator, vodKidsListToEndIndicator));
        listsViewHolders.put(5, new VODsNewGenersVH(vodAdventureListRootView, vodAdventureListTitleTV, vodAdventureListRV, vodAdventureListToStartIndicator, vodAdventureListToEndIndicator));
        listsViewHolders.put(6, new VODsNewGenersVH(vodAnimationListRootView, vodAnimationListTitleTV, vodAnimationListRV, vodAnimationListToStartIndicator, vodAnimationListToEndIndicator));
        listsViewHolders.put(7, new VODsNewGenersVH(vodBiographyListRootView, vodBiographyListTitleTV, vodBiographyListRV, vodBiographyListToStartIndicator, vodBiographyListToEndIndicator));
        listsViewHolders.put(8, new VODsNewGenersVH(vodCrimeListRootView, vodCrimeListTitleTV, vodCrimeListRV, vodCrimeListToStartIndicator, vodCrimeListToEndIndicator));
        listsViewHolders.put(9, new VODsNewGenersVH(vodFamilyListRootView, vodFamilyListTitleTV, vodFamilyListRV, vodFamilyListToStartIndicator, vodFamilyListToEndIndicator));
        listsViewHolders.put(10, new VODsNewGenersVH(vodHorrorListRootView, vodHorrorListTitleTV, vodHorrorListRV, vodHorrorListToStartIndicator, vodHorrorListToEndIndicator));
        listsViewHolders.put(11, new VODsNewGenersVH(vodMysteryListRootView, vodMysteryListTitleTV, vodMysteryListRV, vodMysteryListToStartIndicator, vodMysteryListToEndIndicator));
        listsViewHolders.put(12, new VODsNewGenersVH(vodDocumentaryListRootView, vodDocumentaryListTitleTV, vodDocumentaryListRV, vodDocumentaryListToStartIndicator, vodDocumentaryListToEndIndicator));
        listsViewHolders.put(13, new VODsNewGenersVH(vodSciFiListRootView, vodSciFiListTitleTV, vodSciFiListRV, vodSciFiListToStartIndicator, vodSciFiListToEndIndicator));
        listsViewHolders.put(14, new VODsNewGenersVH(vodThrillerListRootView, vodThrillerListTitleTV, vodThrillerListRV, vodThrillerListToStartIndicator, vodThrillerListToEndIndicator));
        listsViewHolders.put(15, new VODsNewGenersVH(vodFantasyListRootView, vodFantasyListTitleTV, vodFantasyListRV, vodFantasyListToStartIndicator, vodFantasyListToEndIndicator));
        listsViewHolders.put(16, new VODsNewGenersVH(vodMusicalListRootView, vodMusicalListTitleTV, vodMusicalListRV, vodMusicalListToStartIndicator, vodMusicalListToEndIndicator));
        listsViewHolders.put(17, new VODsNewGenersVH(vodAnimeListRootView, vodAnimeListTitleTV, vodAnimeListRV, vodAnimeListToStartIndicator, vodAnimeListToEndIndicator));
        listsViewHolders.put(18, new VODsNewGenersVH(vodWestrenListRootView, vodWestrenListTitleTV, vodWestrenListRV, vodWestrenListToStartIndicator, vodWestrenListToEndIndicator));
        listsViewHolders.put(19, new VODsNewGenersVH(vodSuperHeroListRootView, vodSuperHeroListTitleTV, vodSuperHeroListRV, vodSuperHeroListToStartIndicator, vodSuperHeroListToEndIndicator));
        listsViewHolders.put(20, new VODsNewGenersVH(vodRealityListRootView, vodRealityListTitleTV, vodRealityListRV, vodRealityListToStartIndicator, vodRealityListToEndIndicator));
        listsViewHolders.put(21, new VODsNewGenersVH(vodTalkShowListRootView, vodTalkShowListTitleTV, vodTalkShowListRV, vodTalkShowListToStartIndicator, vodTalkShowListToEndIndicator));
        listsViewHolders.put(22, new VODsNewGenersVH(vodWarListRootView, vodWarListTitleTV, vodWarListRV, vodWarListToStartIndicator, vodWarListToEndIndicator));
        listsViewHolders.put(23, new VODsNewGenersVH(vodEntertainmentListRootView, vodEntertainmentListTitleTV, vodEntertainmentListRV, vodEntertainmentListToStartIndicator, vodEntertainmentListToEndIndicator));

    }

    /**
     * Resets every registered holder. If any clearData call throws, the exception is logged and
     * the holders after it are not cleared.
     */
    void clearLists() {
        try {
            listsViewHolders.get(-3).clearData();
            listsViewHolders.get(-2).clearData();
            listsViewHolders.get(-1).clearData();
            // Covers genre ids 1 to 23, the same range that initLists registers.
            for (int i = 1; i < 24; i++) {
                Log.d(TAG, "clearLists: " + i);
                listsViewHolders.get(i).clearData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every bound row receives the type of the currently selected tab and its own show-more flag,
     * so a "more" event carries the tab it came from.
     */
    void fillData() {
        try {
            // Only ids with a holder from initLists (-3 to -1, or 1 to 23) have a row. A list with
            // any other id is skipped, and the remaining lists are still bound.
            for (VodMainListObjectModel vmlom : dataList) {
                if (listsViewHolders.get(vmlom.getId()) != null)
                    listsViewHolders
                            .get(vmlom.getId())
                            .bindData(vmlom, getVodType(vodTabLayout.getSelectedTabPosition()), vmlom.isShowMore());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Coming back to this activity starts a fresh instance and finishes this one, so the slider,
     * tabs and lists are rebuilt and reloaded rather than resumed.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        startActivity(getIntent());
        finish();
    }
}

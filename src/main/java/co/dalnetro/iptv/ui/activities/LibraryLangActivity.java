/*
 * Shows a horizontal, D-pad friendly list of languages for one sub-category and opens the course
 * grid for the language the user clicks. onCreate reads the sub-category JSON extra and builds a
 * LanguagesAdapter whose click handler sends the language id and that same JSON string to
 * LibraryCoursesGridActivity. It also creates a LibraryLangPresenter with this activity as its
 * LanguagesView, so results come back through changeList, showLoading and hideLoading. The
 * presenter is released and set to null in onDestroy, so it must not be touched after that. Once
 * startEditMode runs, the back key does nothing.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.adapters.LanguagesAdapter;
import co.dalnetro.iptv.app.AppExceptionsHandler;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.customViews.SpaceItemDecoration;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.courses.Language;
import co.dalnetro.iptv.models.courses.SubCategory;
import co.dalnetro.iptv.models.events.NetworkChangeEvent;
import co.dalnetro.iptv.views.LanguagesView;
import co.dalnetro.iptv.vod.presenters.LibraryLangPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sy.sawaisp.sawatv.R;

public class LibraryLangActivity extends AppCompatActivity implements
        LanguagesView {

    public static final String APP_PREFS = "LikeASP";
    /**
     * Set from the content view by ButterKnife.bind in onCreate, so these are null before that
     * call.
     */
    @BindView(R.id.recycler_nav)
    RecyclerView recyclerNav;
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
    /**
     * Created in onCreate with this activity as its view; released and nulled in onDestroy.
     */
    LibraryLangPresenter presenter;
    @Override
    protected void attachBaseContext(Context base) {
        // ViewPump has to wrap the context here, before onCreate inflates any layout, so that this
        // activity's inflation goes through it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
    private LanguagesAdapter mAdapter;
    /**
     * Becomes true in startEditMode; while it is true, onBackPressed returns without finishing.
     */
    boolean inEditMode = false;

    /**
     * Starts the screen with no extras, so onCreate then reads a null "sub_category" string.
     */
    public static void show(Activity activity) {
        Intent inent = new Intent(activity, LibraryLangActivity.class);
        activity.startActivity(inent);
    }
    /**
     * Stays -1 until a language is clicked; after that it holds the adapter position of the last
     * clicked item.
     */
    private int latestPosition = -1;
    private int latestFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the bound ids inside it.
        setContentView(co.dalnetro.iptv.R.layout.activity_music_lang);
        ButterKnife.bind(this);
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);

        // The raw JSON is kept as a string because it is parsed here and also passed on unchanged
        // to the course grid.
        String subCategorieString = getIntent().getStringExtra("sub_category");

        // The TypeToken tells Gson the target type; when the extra is missing the string is null
        // and Gson returns null.
        SubCategory subCategory = new Gson().fromJson(subCategorieString, new TypeToken<SubCategory>() {
        }.getType());

        // The layout is horizontal and not reversed; right-to-left order comes from changeList
        // reversing the data instead.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mAdapter = new LanguagesAdapter(
                (view, focus) -> {
                    // The first listener gets focus changes; a view without a tag has no bound
                    // item and is ignored.
                    if(view.getTag() == null){
                        return;
                    }
                    LanguagesAdapter.MainNavItemWarpper item = (LanguagesAdapter.MainNavItemWarpper) view.getTag();
                },
                (view) -> {
                    // Each item view's tag holds the Language and its adapter position.
                    LanguagesAdapter.MainNavItemWarpper item = (LanguagesAdapter.MainNavItemWarpper) view.getTag();
                    Language language = item.item;
                    latestPosition = item.position;

                    Intent intent = new Intent(LibraryLangActivity.this, LibraryCoursesGridActivity.class);
                    // Only the language id goes as its own extra; the sub-category goes as the
                    // original JSON string, so the grid must parse it the same way.
                    intent.putExtra("language", language.id);
                    intent.putExtra("sub_category", subCategorieString);

                    startActivity(intent);
                });

        presenter = new LibraryLangPresenter(this);

        // Retry asks the presenter to load the languages again.
        retryBtn.setOnClickListener((view) -> {
            presenter.getLanguageItems();
        });


        // LTR is forced so that changeList alone decides the visual order.
        recyclerNav.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        recyclerNav.setLayoutManager(manager);

        // The spacing is read in pixels and applied between items by SpaceItemDecoration.
        int space = getResources().getDimensionPixelSize(co.dalnetro.iptv.R.dimen.recyclerView_item_space);
        recyclerNav.addItemDecoration(new SpaceItemDecoration(space));
        recyclerNav.setItemAnimator(new DefaultItemAnimator());
        recyclerNav.setAdapter(mAdapter);
        // Taking focus at once lets remote or D-pad input land in the list without an extra key
        // press.
        recyclerNav.requestFocus();

        // The error view offers only retry here.
        dismissBtn.setVisibility(View.GONE);
        // The RecyclerView keeps focus only when no item view takes it, so focus goes to the
        // items.
        recyclerNav.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        ViewCompat.setNestedScrollingEnabled(recyclerNav, false);


        recyclerNav.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


        });

        checkNetwork();


    }

    @Override
    protected void onResume() {
        // Immersive sticky fullscreen is set on every resume, since these flags can be lost while
        // the activity is in the background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();


    }

    private void checkNetwork() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any use of presenter after this line would throw NullPointerException.
        presenter.release();
        presenter = null;
    }

    @Override
    public void changeList(List<Language> langs) {
        // In RTL the caller's list is reversed in place. Example: [A, B, C] becomes [C, B, A],
        // then position 2 (A, the first language) is scrolled to and focused at the right end.
        if (AppManager.getInstance().isRtl()) {
            Collections.reverse(langs);
        }

        mAdapter.setItems(langs);
        if (AppManager.getInstance().isRtl()) {
            // For an empty list this index is -1.
            recyclerNav.scrollToPosition(langs.size() - 1);
            mAdapter.setFocused(langs.size() - 1);
        }

    }

    @Override
    public void showLoading() {
        // The error view is hidden first so that it and the loading view never show together.
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Only loading is hidden; the error view keeps whatever state it had.
        loading.setVisibility(View.GONE);
    }


    /**
     * EventBus delivers this on the main thread, and each network change re-runs checkNetwork.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkChangeEvent event) {
        checkNetwork();
    }

    /**
     * Below API 17 the roaming flag is in Settings.System, and from 17 on it is in
     * Settings.Global. A missing value counts as 0 and any exception gives false, so the result is
     * true only when the stored value is exactly 1.
     */
    public boolean isDataRoamingEnabled() {
        try {
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return Settings.System.getInt(getApplicationContext().getContentResolver(),
                        Settings.System.DATA_ROAMING, 0) == 1;
            }
            return Settings.Global.getInt(getApplicationContext().getContentResolver(),
                    Settings.Global.DATA_ROAMING, 0) == 1;
        } catch (Exception ignored) {
        }
        return false;
    }


    /**
     * Start the edit mode of customizing navigation menu
     */
    void startEditMode() {

        boolean isFirstTime = AppManager.getInstance().getAppSettings().isFirstTime();


        // Sets both the activity flag that onBackPressed checks and the adapter's own edit mode.
        inEditMode = true;
        mAdapter.setInEditMode(true);

    }


    @Override
    public void onBackPressed() {
        // block leaving the screen while in edit mode
        if (inEditMode) {
            return;
        }

        finish();
    }

    /**
     * PagerAdapter over a list of MainNavItem. Each page is an inflated ImageView, and that view
     * is also the page's key object, which is why isViewFromObject compares by identity.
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
            // The list is held by reference, so changes to the caller's list change the page
            // count.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // first prepare data
            MainNavItem mainNavItem = items.get(position);

            // get view
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without attaching, then added by hand, so that destroyItem removes exactly
            // this view.
            ImageView view = (ImageView) inflater.inflate(co.dalnetro.iptv.R.layout.view_nav_main_item, container, false);

            // finally add it to the container
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * instantiateItem inflates through context, so call this only once the pager needs no new
         * pages.
         */
        void release() {
            this.context = null;
        }
    }
}

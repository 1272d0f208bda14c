/*
 * Shows the course categories in a grid and switches one RecyclerView between two adapters. The
 * categories adapter is made once in onCreate, and a tutorial-sites adapter is made anew on each
 * button press. Presenters are only constructed, each with a view and the app language, and they
 * hand results back through that view's changeList; both views share the loading indicator.
 * onBackPressed compares the current adapter with the tutorial one to tell which list is showing.
 * On the tutorial list it restores the categories, the hint and the button; otherwise it finishes.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppExceptionsHandler;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.courses.Category;
import co.dalnetro.iptv.models.courses.ToutrialItem;
import co.dalnetro.iptv.presenters.CourseCategoriesPresenter;
import co.dalnetro.iptv.presenters.ToutorailsitePresenter;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.CoursesCategoriesView;
import co.dalnetro.iptv.views.ToutorialSiteView;
import co.dalnetro.iptv.vod.adapters.CoursesCategoriesGridRVAdapter;
import co.dalnetro.iptv.vod.adapters.ToutorialGridAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Top level of the library: a grid of course categories. The "toutrial" button swaps the grid for
 * the tutorial sites, and back swaps the categories in again.
 */
public class LibraryCategoriesGridActivity extends AppCompatActivity implements CoursesCategoriesView {
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump, so its inflation interceptors apply to this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.rv_content) RecyclerView rvContent;
    /**
     * These two ids come from a different R class than the other bindings.
     */
    @BindView(sy.sawaisp.sawatv.R.id.loading2) View loading;
    @BindView(sy.sawaisp.sawatv.R.id.error) View error;
    @BindView(R.id.toutrial) FloatingActionButton toutorial;

    CourseCategoriesPresenter presenter;
    CoursesCategoriesGridRVAdapter categoriesAdapter;
    /**
     * Null until the tutorial button is first pressed, then replaced on each press; onBackPressed
     * compares against this reference.
     */
    ToutorialGridAdapter toutorialAdapter;

    /**
     * The tutorial list has its own view, because its changeList erases to the same signature as
     * the categories' one.
     */
    private final ToutorialSiteView toutorialSiteView = new ToutorialSiteView() {
        @Override
        public void showLoading() {
            LibraryCategoriesGridActivity.this.showLoading();
        }

        @Override
        public void hideLoading() {
            LibraryCategoriesGridActivity.this.hideLoading();
        }

        @Override
        public void changeList(List<ToutrialItem> items) {
            // An empty result only shows the hint and leaves the adapter untouched, which for a
            // fresh adapter means an empty grid.
            if (items.size() == 0) {
                tvHint.setVisibility(View.VISIBLE);
                return;
            }
            tvHint.setVisibility(View.GONE);
            toutorialAdapter.setDataList(items);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_categories_grid);
        ButterKnife.bind(this);
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);
        // Stays hidden until a result comes back empty.
        tvHint.setVisibility(View.GONE);
        // The sub-categories screen hides this button in the same layout; here it opens the
        // tutorial sites.
        toutorial.setVisibility(View.VISIBLE);

        categoriesAdapter = new CoursesCategoriesGridRVAdapter(this, new ArrayList<>(), rvContent);
        GridLayoutManager layoutManager = new GridLayoutManager(this, Helpers.calculateNoOfColumns(this, 120));
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(categoriesAdapter);

        toutorial.setOnClickListener(view -> {
            // Hidden while the tutorial list shows, so it cannot start another load; back makes it
            // visible again.
            toutorial.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            // A new adapter on each press, so the grid starts empty until the presenter answers.
            toutorialAdapter = new ToutorialGridAdapter(new ArrayList<>(), this, rvContent);
            rvContent.setAdapter(toutorialAdapter);
            // The presenter is not kept; its results arrive through toutorialSiteView.
            new ToutorailsitePresenter(toutorialSiteView, AppManager.getInstance().getAppSettings().getAppLanguage());
        });

        // Built last, after categoriesAdapter exists and is attached, because changeList writes
        // into that adapter.
        presenter = new CourseCategoriesPresenter(this, AppManager.getInstance().getAppSettings().getAppLanguage());
    }

    @Override
    protected void onResume() {
        // Set on every resume, so fullscreen with hidden navigation returns whenever the activity
        // comes back to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    @Override
    public void showLoading() {
        // Starting a new load hides any earlier error view.
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void changeList(List<Category> categories) {
        // An empty list shows the hint and keeps the previous data; a non-empty list hides the
        // hint and replaces the adapter's data.
        if (categories.size() == 0) {
            tvHint.setVisibility(View.VISIBLE);
            return;
        }
        tvHint.setVisibility(View.GONE);
        categoriesAdapter.setDataList(categories);
    }

    @Override
    public void onBackPressed() {
        // From the tutorial sites, back returns to the categories.
        if (rvContent.getAdapter() == toutorialAdapter) {
            // Reuses the same categories adapter, so categories loaded earlier reappear without a
            // reload.
            rvContent.setAdapter(categoriesAdapter);
            // The hint follows the categories count, since the tutorial list may have left it
            // visible.
            tvHint.setVisibility(categoriesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            toutorial.setVisibility(View.VISIBLE);
            return;
        }
        // On the categories list, back closes the activity directly instead of calling super.
        finish();
    }
}

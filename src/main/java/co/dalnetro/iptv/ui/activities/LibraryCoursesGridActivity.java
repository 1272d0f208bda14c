/*
 * Builds a grid of course tiles for one sub-category and language, which CoursesPresenter fills
 * through the CoursesView callbacks. onCreate binds the views, reads the two extras, and sets up
 * an empty adapter with a width-fitted column count. It creates the presenter last, so the adapter
 * and views are ready if the presenter calls back at once.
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
import co.dalnetro.iptv.models.courses.Course;
import co.dalnetro.iptv.models.courses.SubCategory;
import co.dalnetro.iptv.presenters.CoursesPresenter;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.CoursesView;
import co.dalnetro.iptv.vod.adapters.CoursesGridRVAdapter;

import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the courses of one sub-category in one language. LibraryLangActivity passes the language
 * id (a long) as "language" and the sub-category JSON as "sub_category".
 */
public class LibraryCoursesGridActivity extends AppCompatActivity implements CoursesView {
    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.rv_content) RecyclerView rvContent;
    @BindView(sy.sawaisp.sawatv.R.id.loading2) View loading;
    @BindView(sy.sawaisp.sawatv.R.id.error) View error;

    CoursesPresenter presenter;
    CoursesGridRVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_courses_grid);
        ButterKnife.bind(this);
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);
        // Hidden until a result arrives, so the no-courses hint does not show while loading.
        tvHint.setVisibility(View.GONE);

        // A missing extra gives 0, which is passed on to the presenter as the language id.
        long languageId = getIntent().getLongExtra("language", 0);
        // The extra must hold SubCategory JSON. When it is absent, Gson returns null and reading
        // subCategory.id below throws a NullPointerException.
        SubCategory subCategory = new Gson().fromJson(getIntent().getStringExtra("sub_category"), SubCategory.class);

        adapter = new CoursesGridRVAdapter(this, new ArrayList<>(), rvContent);
        // Helpers works out the column count from this context and 120, so the number of columns
        // follows the screen.
        GridLayoutManager layoutManager = new GridLayoutManager(this, Helpers.calculateNoOfColumns(this, 120));
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        // The route's category is the sub-category the user picked.
        presenter = new CoursesPresenter(this, subCategory.id, languageId);
    }

    @Override
    protected void onResume() {
        // Set on every resume rather than once, so full-screen mode with the navigation bar hidden
        // returns whenever this screen comes back to the front.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    @Override
    public void showLoading() {
        // Clears any earlier error so it and the spinner are not visible together.
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void changeList(List<Course> courses) {
        // An empty result shows the hint and returns early, leaving the adapter's current items
        // untouched.
        if (courses.size() == 0) {
            tvHint.setVisibility(View.VISIBLE);
            return;
        }
        tvHint.setVisibility(View.GONE);
        adapter.setDataList(courses);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

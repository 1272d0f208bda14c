/*
 * Builds a grid of one course's video tiles, which CoursesVideosPresenter fills through the
 * CoursesVideoView callbacks. It inflates the courses grid layout, so it needs the same four view
 * ids. onCreate binds them and sets up an empty adapter with a width-fitted column count. It
 * creates the presenter last with the course id, so the adapter and views exist before results
 * come back.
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
import co.dalnetro.iptv.models.courses.CourseVideo;
import co.dalnetro.iptv.presenters.CoursesVideosPresenter;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.CoursesVideoView;
import co.dalnetro.iptv.vod.adapters.CoursesVideoGridRVAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one course's videos. CoursesGridRVAdapter passes the course id (a long) as "course_id";
 * a tapped video plays in PlayerActivity through the adapter.
 */
public class LibraryCoursesVideosGridActivity extends AppCompatActivity implements CoursesVideoView {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.rv_content) RecyclerView rvContent;
    @BindView(sy.sawaisp.sawatv.R.id.loading2) View loading;
    @BindView(sy.sawaisp.sawatv.R.id.error) View error;

    CoursesVideosPresenter presenter;
    CoursesVideoGridRVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_courses_grid);
        ButterKnife.bind(this);
        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);
        // Hidden until the first result, so the no-videos hint does not show during loading.
        tvHint.setVisibility(View.GONE);

        // Starts with an empty list; changeList fills it through setDataList.
        adapter = new CoursesVideoGridRVAdapter(this, new ArrayList<>(), rvContent);
        GridLayoutManager layoutManager = new GridLayoutManager(this, Helpers.calculateNoOfColumns(this, 120));
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        // A missing course_id extra gives 0, which goes to the presenter unchanged.
        presenter = new CoursesVideosPresenter(this, getIntent().getLongExtra("course_id", 0));
    }

    @Override
    protected void onResume() {
        // Re-applied on each resume, so full-screen mode returns whenever this screen comes back
        // to the front.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    @Override
    public void showLoading() {
        // Hides any earlier error so it is never shown beside the spinner.
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void changeList(List<CourseVideo> videos) {
        // No videos: show the hint and return, keeping whatever the adapter already holds.
        if (videos.size() == 0) {
            tvHint.setVisibility(View.VISIBLE);
            return;
        }
        tvHint.setVisibility(View.GONE);
        adapter.setDataList(videos);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

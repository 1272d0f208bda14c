/*
 * Loads the video list of one course, identified by courseId, as soon as the presenter exists, and
 * gives it to the view. A reply is accepted only when the status is successful and a body was
 * parsed. Everything else ends in onFailure, which hides the loader without clearing or changing
 * the list.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.courses.CourseVideo;
import co.dalnetro.iptv.views.CoursesVideoView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursesVideosPresenter {
    private CoursesVideoView view;

    /**
     * Construction starts the request, so the view must be able to show a loader and accept a list
     * by the time it creates this presenter.
     */
    public CoursesVideosPresenter(CoursesVideoView view, long courseId) {
        this.view = view;
        getCourseVideos(courseId);
    }

    private void getCourseVideos(long courseId) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getCourseVideos(courseId).enqueue(new Callback<List<CourseVideo>>() {
            @Override
            public void onResponse(Call<List<CourseVideo>> call, Response<List<CourseVideo>> response) {
                List<CourseVideo> videos = response.body();
                if (videos!=null && response.isSuccessful()) {
                    view.changeList(videos);
                    view.hideLoading();
                    return;
                }
                // Routing unusable replies into onFailure gives every outcome a single exit that
                // hides the loader.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<CourseVideo>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

/*
 * Requests the courses for one category and language when constructed and passes the list to the
 * view. Success shows the list and hides the loader, while an HTTP error, an empty body or a
 * network failure only hides the loader and leaves the view's current list untouched.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.courses.Course;
import co.dalnetro.iptv.views.CoursesView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursesPresenter {
    private CoursesView view;

    /**
     * categoryId and languageId go unchanged into the request, so the caller alone decides which
     * category and language are loaded, and the request starts before the constructor returns.
     */
    public CoursesPresenter(CoursesView view, int categoryId, long languageId) {
        this.view = view;
        getCourses(categoryId, languageId);
    }

    private void getCourses(int categoryId, long languageId) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getCourses(categoryId,languageId).enqueue(new Callback<List<Course>>() {
            @Override
            public void onResponse(Call<List<Course>> call, Response<List<Course>> response) {
                List<Course> courses = response.body();
                if (courses != null && response.isSuccessful()) {
                    view.changeList(courses);
                    view.hideLoading();
                    return;
                }
                // Same exit as a transport error; the null arguments are never read by onFailure.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<Course>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

/*
 * Fetches course categories once, when the presenter is constructed, and hands them to the view,
 * with showLoading before the request and hideLoading after it. An unsuccessful status or empty
 * body is routed into onFailure, which only hides the loader, so the view keeps whatever list it
 * had.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.courses.Category;
import co.dalnetro.iptv.views.CoursesCategoriesView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseCategoriesPresenter {
    private CoursesCategoriesView view;

    public CourseCategoriesPresenter(CoursesCategoriesView view, String lang) {
        this.view = view;
        getCategories(lang);
    }

    private void getCategories(String lang) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getCoursesCategories().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                List<Category> categories = response.body();
                // Retrofit leaves body() null for non-2xx replies, so the two checks together
                // reject HTTP errors as well as successful replies without a body.
                if (categories!=null && response.isSuccessful()) {
                    view.changeList(categories);
                    view.hideLoading();
                    return;
                }
                // onFailure reads neither argument, so the nulls only route every unusable reply
                // to the one place that hides the loader.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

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
        getSingers(lang);
    }

    private void getSingers(String lang) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getCoursesCategories().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                List<Category> videos = response.body();
                if (videos!=null && response.isSuccessful()) {
                    view.changeList(videos);
                    view.hideLoading();
                    return;
                }
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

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

    public CoursesPresenter(CoursesView view, int singerId, long type) {
        this.view = view;
        getSingers(singerId, type);
    }

    private void getSingers(int singerId, long type) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getCourses(singerId,type).enqueue(new Callback<List<Course>>() {
            @Override
            public void onResponse(Call<List<Course>> call, Response<List<Course>> response) {
                List<Course> videos = response.body();
                if (videos != null && response.isSuccessful()) {
                    view.changeList(videos);
                    view.hideLoading();
                    return;
                }
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<Course>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

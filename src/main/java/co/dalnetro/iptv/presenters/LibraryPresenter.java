/*
 * Loads the video library once at construction and passes it to the view through changeVideos.
 * Unsuccessful statuses, empty bodies and network errors all end in onFailure, which only hides
 * the loader.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Video;
import co.dalnetro.iptv.views.LibraryView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryPresenter {
    private LibraryView view;

    public LibraryPresenter(LibraryView view) {
        this.view = view;
        getLibrary();
    }

    private void getLibrary() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getLibrary().enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                List<Video> videos = response.body();
                if (videos!=null && response.isSuccessful()) {
                    view.changeVideos(videos);
                    view.hideLoading();
                    return;
                }
                // The null arguments are never read; this only reuses the loader-hiding exit.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

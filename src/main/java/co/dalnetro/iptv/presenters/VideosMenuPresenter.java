/*
 * Loads the videos of a directory on demand and hands them to a view, showing loading around each
 * asynchronous Retrofit call.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Video;
import co.dalnetro.iptv.views.VideosMenuView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosMenuPresenter {
    private VideosMenuView view;

    /**
     * Nothing is fetched at construction, so the caller must invoke getVideos.
     */
    public VideosMenuPresenter(VideosMenuView view) {
        this.view = view;
    }

    /**
     * Each call shows loading and replaces the list with the server result for dir.
     */
    public void getVideos(String dir) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getVideos(dir).enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                List<Video> videos = response.body();

                // A null body or a non-success status goes to onFailure with nulls, which only
                // hides loading and leaves the current list in place.
                if (videos == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                view.changeVideos(videos);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

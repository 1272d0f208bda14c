/*
 * Drives the purchase of a video for a details view. purchaseVideo sends the video's id to the
 * server asynchronously and reports either the returned Video or a failure to the view, hiding
 * loading in both cases. Nothing is requested at construction.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Video;
import co.dalnetro.iptv.views.VideoDetailsView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDetailsPresenter {
    private VideoDetailsView view;
    public VideoDetailsPresenter(VideoDetailsView view) {
        this.view = view;
    }

    private void getLibrary() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getLibrary().enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                List<Video> videos = response.body();

                if (videos == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {

            }
        });
    }

    /**
     * Only the video's id is sent, and the Video parsed from the response, not the argument, is
     * what reaches purchaseSuccess.
     */
    public void purchaseVideo(Video video) {
        view.showLoading();
        AppManager.getInstance().getAppApi().purchaseVideo(video.id).enqueue(new Callback<Video>() {
            @Override
            public void onResponse(Call<Video> call, Response<Video> response) {
                // Shadows the parameter, so from here on video refers to the response body.
                Video video = response.body();

                // A null body or an unsuccessful status goes to onFailure with null arguments, so
                // the view sees purchaseFailed exactly as it would for a network error.
                if (video == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                view.purchaseSuccess(video);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<Video> call, Throwable t) {
                // The view is told about the failure before loading is hidden.
                view.purchaseFailed();
                view.hideLoading();
            }
        });
    }
}

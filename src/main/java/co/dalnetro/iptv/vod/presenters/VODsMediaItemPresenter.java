/*
 * Drives the VOD detail screen with four asynchronous calls through the Retrofit API from
 * AppManager: a season's episodes, items related to a media entry, buying a media item, and
 * refreshing one. Each call shows a loading indicator first and hides it in its callback. Episodes
 * use their own indicator, while the other three share the main one, so whichever of those
 * finishes first hides it. A null body or a non-success status takes the same onFailure path as a
 * network error.
 */
package co.dalnetro.iptv.vod.presenters;

import android.util.Log;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.ServerResponse;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.models.vod.VodSeason;
import co.dalnetro.iptv.vod.views.VODsMediaItemView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VODsMediaItemPresenter {

    public static String TAG = "VODsMainPagePresenter";
    VODsMediaItemView view;


    public VODsMediaItemPresenter(VODsMediaItemView view) {
        this.view = view;
    }

    /**
     * The request is keyed on season.getId(). On failure only the episodes indicator is hidden,
     * and showSeasonEpisodesData is not called.
     */
    public void getSeasonEpisodesData(VodSeason season) {
        view.showEpisodesLoading();
        AppManager.getInstance().getAppApi().getSeasonEpisodes(season.getId()).enqueue(new Callback<List<VodMedia>>() {
            @Override
            public void onResponse(Call<List<VodMedia>> call, Response<List<VodMedia>> response) {
                List<VodMedia> vodMedias = response.body();
                if (vodMedias == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                Log.d(TAG, "onResponse: " + vodMedias.toString());
                view.showSeasonEpisodesData(vodMedias);
                view.hideEpisodesLoading();
            }

            @Override
            public void onFailure(Call<List<VodMedia>> call, Throwable t) {
                view.hideEpisodesLoading();
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

    /**
     * The media type string picks the endpoint; for example, "arabic_movie" calls
     * getArabicMovieRelatedItems(id). "program" and every unlisted type use the program related
     * items endpoint. Matching is exact and case-sensitive, and a null type would throw in the
     * switch.
     */
    public void getRelatedItems(VodMedia media) {
        view.showLoading();
        Call<ServerResponse<List<VodMedia>>> callback = null;

        switch (media.getType()) {
            case "movie":
                callback = AppManager.getInstance().getAppApi().getMovieRelatedItems(media.getId());
                break;
            case "play":
                callback = AppManager.getInstance().getAppApi().getPlayRelatedItems(media.getId());
                break;
            case "program":
                callback = AppManager.getInstance().getAppApi().getProgramRelatedItems(media.getId());
                break;
            case "series":
                callback = AppManager.getInstance().getAppApi().getSeriesRelatedItems(media.getId());
                break;
            case "arabic_movie":
                callback = AppManager.getInstance().getAppApi().getArabicMovieRelatedItems(media.getId());
                break;
            case "arabic_series":
                callback = AppManager.getInstance().getAppApi().getArabicSerieRelatedItems(media.getId());
                break;
            case "short_movie":
                callback = AppManager.getInstance().getAppApi().getShortMovieRelatedItems(media.getId());
                break;
            default:
                callback = AppManager.getInstance().getAppApi().getProgramRelatedItems(media.getId());
                break;
        }

        callback.enqueue(new Callback<ServerResponse<List<VodMedia>>>() {
            @Override
            public void onResponse(Call<ServerResponse<List<VodMedia>>> call, Response<ServerResponse<List<VodMedia>>> response) {
                ServerResponse<List<VodMedia>> listServerResponse = response.body();
                if (listServerResponse == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                Log.d(TAG, "onResponse: " + listServerResponse.toString());
                view.showRelatedItemsData(listServerResponse);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<ServerResponse<List<VodMedia>>> call, Throwable t) {
                // The view receives null in place of a response, so it can clear or hide the
                // related items section.
                view.showRelatedItemsData(null);
                view.hideLoading();
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

    /**
     * The server returns the purchased media item. Success needs both a 2xx status and a non-null
     * body. Otherwise purchaseFailed is called, and network errors cannot be told apart from error
     * statuses.
     */
    public void purchaseVideo(Integer id) {
        view.showLoading();

        AppManager.getInstance().getAppApi().purchaseVodMedia(id).enqueue(new Callback<VodMedia>() {
            @Override
            public void onResponse(Call<VodMedia> call, Response<VodMedia> response) {
                VodMedia vodMediaItem = response.body();
                if (vodMediaItem == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }


                view.purchaseSuccess(vodMediaItem);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<VodMedia> call, Throwable t) {
                view.purchaseFailed();
                view.hideLoading();
            }
        });
    }

    public void updateMedia(VodMedia vodMedia) {
        view.showLoading();

        AppManager.getInstance().getAppApi().updateMedia(vodMedia.getId()).enqueue(new Callback<VodMedia>() {
            @Override
            public void onResponse(Call<VodMedia> call, Response<VodMedia> response) {
                // Here hideLoading comes before the status check, so the indicator is cleared on
                // every path. On a non-2xx status, onFailure hides it a second time and
                // updateMedia is not called.
                view.hideLoading();
                if (!response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                // A 2xx reply passes its body as is, so updateMedia can receive null when the
                // server sends no content.
                view.updateMedia(response.body());
            }

            @Override
            public void onFailure(Call<VodMedia> call, Throwable t) {
                view.hideLoading();
            }
        });

    }
}

/*
 * Loads the VOD main page with two independent asynchronous requests through the Retrofit API held
 * by AppManager: featured media for the whole page, and category lists for one VodType. Each
 * request shows its own loading indicator before the call and hides it in its callback, so the
 * page and list indicators are handled separately. A failed featured request only logs. A failed
 * list request still reports to the view, with null data.
 */
package co.dalnetro.iptv.vod.presenters;

import android.util.Log;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodListsResponse;
import co.dalnetro.iptv.models.vod.VodUiResponse;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.views.VODsMainPageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VODsMainPagePresenter {

    public static String TAG = "VODsMainPagePresenter";
    VODsMainPageView view;


    public VODsMainPagePresenter(VODsMainPageView view) {

        this.view = view;
    }

    /**
     * A null body or a non-2xx status is routed to onFailure with a null throwable, so the log
     * line then has no stack trace and updateData is not called.
     */
    public void getData() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getVodFeaturedMedia().enqueue(new Callback<VodUiResponse>() {
            @Override
            public void onResponse(Call<VodUiResponse> call, Response<VodUiResponse> response) {
                VodUiResponse vodResponse = response.body();
                if (vodResponse == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                Log.d(TAG, "onResponse: " + vodResponse.toString());
                view.updateData(vodResponse);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<VodUiResponse> call, Throwable t) {
                view.hideLoading();
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

    /**
     * Each listed VodType maps to its own lists endpoint; any type without a case uses the movies
     * lists endpoint. vodType is captured by the callback and passed back to the view, so the view
     * knows which category a result belongs to even when several list requests are in flight.
     */
    public void getListData(Constants.VodType vodType) {
        view.showListLoading();
        Call<VodListsResponse> callBack = null;
        switch (vodType) {
            case MOVIES:
                callBack = AppManager.getInstance().getAppApi().getMoviesMediaLists();
                break;
            case SERIES:
                callBack = AppManager.getInstance().getAppApi().getSeriesMediaLists();
                break;
            case PROGRAMMES:
                callBack = AppManager.getInstance().getAppApi().getProgramsMediaLists();
                break;
            case ARABIC_MOVIES:
                callBack = AppManager.getInstance().getAppApi().getArabicMoviesMediaLists();
                break;
            case ARABIC_SERIES:
                callBack = AppManager.getInstance().getAppApi().getArabicSeriesMediaLists();
                break;
            case SHORT_MOVIES:
                callBack = AppManager.getInstance().getAppApi().getShortMoviesMediaLists();
                break;
            case PLAYS:
                callBack = AppManager.getInstance().getAppApi().getPlaysMediaLists();
                break;
            default:
                callBack = AppManager.getInstance().getAppApi().getMoviesMediaLists();
                break;
        }
        callBack.enqueue(new Callback<VodListsResponse>() {
            @Override
            public void onResponse(Call<VodListsResponse> call, Response<VodListsResponse> response) {
                VodListsResponse listsResponse = response.body();
                if (listsResponse == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                Log.d(TAG, "onResponse: " + listsResponse.toString());
                view.updateListData(listsResponse, vodType);
                view.hideListLoading();
            }

            @Override
            public void onFailure(Call<VodListsResponse> call, Throwable t) {
                // The view gets null together with the type, which is its signal that this
                // category's list failed or came back empty.
                view.hideListLoading();
                view.updateListData(null, vodType);
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

}

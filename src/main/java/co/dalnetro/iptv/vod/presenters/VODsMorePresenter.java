/*
 * Fetches paged VOD listings filtered by genre and year for one content type and hands each page
 * to a VODsMoreView, asynchronously through the Retrofit API from AppManager. The isLoadingMore
 * flag separates two cases. A first load shows and hides the full loading indicator. Fetching a
 * later page does neither, and the flag is passed on so the view can add that page to what it
 * already shows.
 */
package co.dalnetro.iptv.vod.presenters;

import android.util.Log;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.ServerResponse;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.views.VODsMoreView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VODsMorePresenter {
    public static String TAG = "VODsMainPagePresenter";
    VODsMoreView view;


    public VODsMorePresenter(VODsMoreView view) {

        this.view = view;
    }

    /**
     * page and limit go into the params map as strings; for example, page 2 with limit 20 gives
     * {"page":"2","limit":"20"}. The genre id and year are passed separately. Each VodType with a
     * case has its own genre-and-year endpoint.
     */
    public void getGenersYearMoreData(int page, int limit, Constants.VodType vodType, int generId, int year, boolean isLoadingMore) {
        if (!isLoadingMore) view.showLoading();
        Call<ServerResponse<List<VodMedia>>> callBack = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");

        switch (vodType) {
            case SERIES:
                callBack = AppManager.getInstance().getAppApi().getSeriesByGenerForYear(generId, year, params);
                break;
            case MOVIES:
                callBack = AppManager.getInstance().getAppApi().getMoviesByGenerForYear(generId, year, params);
                break;
            case PROGRAMMES:
                callBack = AppManager.getInstance().getAppApi().getProgramsByGenerForYear(generId, year, params);
                break;
            case ARABIC_MOVIES:
                callBack = AppManager.getInstance().getAppApi().getArabicMoviesByGenerForYear(generId, year, params);
                break;
            case ARABIC_SERIES:
                callBack = AppManager.getInstance().getAppApi().getArabicSeriesByGenerForYear(generId, year, params);
                break;
            case SHORT_MOVIES:
                callBack = AppManager.getInstance().getAppApi().getShortMoviesByGenerForYear(generId, year, params);
                break;
            case PLAYS:
                callBack = AppManager.getInstance().getAppApi().getPlaysByGenerForYear(generId, year, params);
                break;
            default:
                break;
        }
        callBack.enqueue(new Callback<ServerResponse<List<VodMedia>>>() {
            @Override
            public void onResponse(Call<ServerResponse<List<VodMedia>>> call, Response<ServerResponse<List<VodMedia>>> response) {
                ServerResponse<List<VodMedia>> listsResponse = response.body();
                if (listsResponse == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                Log.d(TAG, "onResponse: " + listsResponse.toString());
                // isLoadingMore is forwarded so the view can tell a fresh result from a further
                // page.
                view.updateData(listsResponse, isLoadingMore);
                if (!isLoadingMore) view.hideLoading();
            }

            @Override
            public void onFailure(Call<ServerResponse<List<VodMedia>>> call, Throwable t) {
                // On failure the view gets no data call, so its list stays as it was. Only a first
                // load has an indicator to clear.
                if (!isLoadingMore) view.hideLoading();
                Log.e(TAG, "onFailure: ", t);
            }
        });

    }
}

/*
 * Fetches one genre's items, grouped by year, for a given VodType and hands them to the view.
 * getGenersData shows the loader, picks the API call matching the type and enqueues it. A
 * successful non-null body goes to updateGenersData before the loader hides; any other outcome
 * only hides it and logs. The view is held for the presenter's whole life with no release step, so
 * every callback reaches it.
 */
package co.dalnetro.iptv.vod.presenters;

import android.util.Log;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.app.AppApi;
import co.dalnetro.iptv.models.vod.VodYearItem;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.views.VODsCatsView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one genre of a content type, grouped by year.
 */
public class VODsCatsPresenter {
    public static String TAG = "VODsCatsPresenter";
    VODsCatsView view;

    public VODsCatsPresenter(VODsCatsView view) {
        this.view = view;
    }

    public void getGenersData(Constants.VodType vodType, Integer generId) {
        view.showLoading();
        AppApi api = AppManager.getInstance().getAppApi();
        Call<List<VodYearItem>> callBack;
        // vodType must not be null: switching on a null enum throws NullPointerException before
        // any request is made. MOVIES and any type not listed use the movies endpoint.
        switch (vodType) {
            case SERIES:
                callBack = api.getSeriesByGener(generId);
                break;
            case PROGRAMMES:
                callBack = api.getProgrammsByGener(generId);
                break;
            case ARABIC_MOVIES:
                callBack = api.getArabicMoviesByGener(generId);
                break;
            case ARABIC_SERIES:
                callBack = api.getArabicSeriesByGener(generId);
                break;
            case SHORT_MOVIES:
                callBack = api.getShortMoviesByGener(generId);
                break;
            case PLAYS:
                callBack = api.getPlaysByGener(generId);
                break;
            case MOVIES:
            default:
                callBack = api.getMoviesByGener(generId);
                break;
        }
        callBack.enqueue(new Callback<List<VodYearItem>>() {
            @Override
            public void onResponse(Call<List<VodYearItem>> call, Response<List<VodYearItem>> response) {
                List<VodYearItem> years = response.body();
                if (years == null || !response.isSuccessful()) {
                    // A bad response passes a null throwable, so the log line carries no stack
                    // trace.
                    onFailure(null, null);
                    return;
                }
                view.updateGenersData(years);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<VodYearItem>> call, Throwable t) {
                // the view is never given null: a failure only hides the loader
                view.hideLoading();
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }
}

/*
 * Fetches paged lists of rented VOD items for one content type and hands them to a
 * VODsRentedMoreView, asynchronously through the Retrofit API from AppManager. isLoadingMore
 * separates a first load, which shows the loading indicator, from fetching another page, which
 * does not.
 */
package co.dalnetro.iptv.vod.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.views.VODsRentedMoreView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VODsRentedMorePresenter {
    public static String TAG = "VODsMainPagePresenter";
    VODsRentedMoreView view;


    public VODsRentedMorePresenter(VODsRentedMoreView view) {

        this.view = view;
    }

    /**
     * page and limit go into a string map; for example, page 1 and limit 20 give
     * {"page":"1","limit":"20"}. Each VodType with a case calls its own rented endpoint.
     */
    public void getRentedMoreData(int page, int limit, Constants.VodType vodType, boolean isLoadingMore) {
        if (!isLoadingMore) view.showLoading();
        Call<List<VodMedia>> callBack = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", limit + "");

        switch (vodType) {
            case SERIES:
                callBack = AppManager.getInstance().getAppApi().getRentedSeries(params);
                break;
            case MOVIES:
                callBack = AppManager.getInstance().getAppApi().getRentedMovies(params);
                break;
            case PROGRAMMES:
                callBack = AppManager.getInstance().getAppApi().getRentedProgrammes(params);
                break;
            case ARABIC_MOVIES:
                callBack = AppManager.getInstance().getAppApi().getRentedArabicMovies(params);
                break;
            case ARABIC_SERIES:
                callBack = AppManager.getInstance().getAppApi().getRentedArabicSeries(params);
                break;
            case SHORT_MOVIES:
                callBack = AppManager.getInstance().getAppApi().getRentedShortMovies(params);
                break;
            case PLAYS:
                callBack = AppManager.getInstance().getAppApi().getRentedPlays(params);
                break;
            default:
                break;
        }
        callBack.enqueue(new Callback<List<VodMedia>>() {
            @Override
            public void onResponse(Call<List<VodMedia>> call, Response<List<VodMedia>> response) {
                // Only the status is checked here, so a 2xx response with no body reaches
                // updateData as null, and the view must accept a null list.
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                view.updateData(response.body(), isLoadingMore);
                if (!isLoadingMore) view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<VodMedia>> call, Throwable t) {
                // Unlike the success path, this calls hideLoading whatever isLoadingMore is. The
                // view receives no data.
                view.hideLoading();
            }
        });

    }
}

/*
 * Runs VOD searches through the Retrofit API from AppManager and passes results to a
 * VODsSearchView. getData takes one search term and runs the full loading cycle. getData1 takes
 * three filter strings. On failure, getData1 also asks the view to show an empty-results state,
 * while getData only logs.
 */
package co.dalnetro.iptv.vod.presenters;

import android.util.Log;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodSearchResponse;
import co.dalnetro.iptv.vod.views.VODsSearchView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VODsSearchPresenter {

    public static String TAG = "VODsMainPagePresenter";
    VODsSearchView view;


    public VODsSearchPresenter(VODsSearchView view) {

        this.view = view;
    }

    /**
     * A null body or a non-2xx status goes to onFailure with a null throwable. That hides the
     * indicator and logs, and updateData is not called.
     */
    public void getData(String searchTerm) {
        view.showLoading();
        AppManager.getInstance().getAppApi().doVodSearch(searchTerm).enqueue(new Callback<VodSearchResponse>() {
            @Override
            public void onResponse(Call<VodSearchResponse> call, Response<VodSearchResponse> response) {
                VodSearchResponse vodResponse = response.body();
                if (vodResponse == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                Log.d(TAG, "onResponse: " + vodResponse.toString());
                view.updateData(vodResponse);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<VodSearchResponse> call, Throwable t) {
                view.hideLoading();
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }


    /**
     * Search by the field in type and the category in in, for query. It never calls showLoading
     * itself, only hideLoading when done.
     */
    public void getData1(String type, String in, String query) {
        AppManager.getInstance().getAppApi().getSearchResults(type, in, query).enqueue(new Callback<VodSearchResponse>() {
            @Override
            public void onResponse(Call<VodSearchResponse> call, Response<VodSearchResponse> response) {
                VodSearchResponse vodResponse = response.body();
                if (vodResponse == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                view.updateData(vodResponse);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<VodSearchResponse> call, Throwable t) {
                // A network error and an unusable reply, such as a 2xx status with no body, both
                // end here, so either one shows the empty state.
                view.hideLoading();
                //show empty result sheet
                view.showEmptyRes();
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }
}

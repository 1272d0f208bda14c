/*
 * Loads and searches content tube media lists for a ContentTubeView, and starts the content load
 * for the given id as soon as the presenter is built. Both requests run asynchronously through the
 * Retrofit API from AppManager and fail the same way. Each hides the indicator, shows a
 * no-internet state for a ConnectException, and otherwise prints the stack trace. Results go to
 * different view methods: setContentItems for content and setSearchItems for search.
 */
package co.dalnetro.iptv.vod.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.views.ContentTubeView;

import java.net.ConnectException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VODsTubeContentPresenter {

    private ContentTubeView view;

    public VODsTubeContentPresenter(ContentTubeView view, int id) {
        this.view = view;
        this.getContentTube(id);
    }

    public void getContentTube(int id) {

        view.showLoading();
        AppManager.getInstance().getAppApi().getContentTube(id).enqueue(new Callback<List<VodMedia>>() {
            @Override
            public void onResponse(Call<List<VodMedia>> call, Response<List<VodMedia>> response) {
                // A null body or a non-2xx status is wrapped in an Exception whose message joins
                // the HTTP message and the response's toString, so the printed stack trace shows
                // what the server answered. If building that exception or the first onFailure call
                // throws, the thrown exception is passed to onFailure instead.
                List<VodMedia> contentResponse = response.body();
                if (contentResponse == null || !response.isSuccessful()) {
                    try {
                        onFailure(call, new Exception(response.message() + " - " + response.toString()));
                    } catch (Exception e) {
                        onFailure(call, e);
                    }
                    return;
                }
                view.setContentItems(contentResponse);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<VodMedia>> call, Throwable t) {
                view.hideLoading();
                if (t != null) {
                    // a failed connection is shown to the user as missing internet
                    if (t instanceof ConnectException) {
                        view.showNoInternetConnection();
                        return;
                    }
                    // Any other error, including the wrapped HTTP errors from onResponse, is only
                    // printed, and the view shows no error state for it.
                    t.printStackTrace();
                }
            }
        });


    }

    /**
     * searchTxt is passed to contentTubeSearch. Results go to setSearchItems, not setContentItems,
     * so the view can keep search results apart from the content list.
     */
    public void getSearchTube(String searchTxt) {
        view.showLoading();
        AppManager.getInstance().getAppApi().contentTubeSearch(searchTxt).enqueue(new Callback<List<VodMedia>>() {
            @Override
            public void onResponse(Call<List<VodMedia>> call, Response<List<VodMedia>> response) {
                List<VodMedia> contentResponse = response.body();
                if (contentResponse == null || !response.isSuccessful()) {
                    try {
                        // Wrapped as in getContentTube, so an HTTP error prints with the server's
                        // message and never shows the no-internet state.
                        onFailure(call, new Exception(response.message() + " - " + response.toString()));
                    } catch (Exception e) {
                        onFailure(call, e);
                    }
                    return;
                }
                view.setSearchItems(contentResponse);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<VodMedia>> call, Throwable t) {
                view.hideLoading();
                if (t != null) {
                    // a failed connection is shown to the user as missing internet
                    if (t instanceof ConnectException) {
                        view.showNoInternetConnection();
                        return;
                    }
                    t.printStackTrace();
                }
            }
        });
    }
}

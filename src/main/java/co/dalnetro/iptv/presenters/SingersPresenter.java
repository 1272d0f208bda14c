/*
 * Fetches the singers for a language once, at construction, and gives the result to a view.
 * Loading is shown during the asynchronous Retrofit call and hidden on both success and failure.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.views.SingersView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingersPresenter {
    private SingersView view;

    public SingersPresenter(SingersView view, String language) {
        this.view = view;
        // The request begins inside the constructor, so the view must be ready to show loading
        // when the presenter is built.
        getSingers(language);
    }

    private void getSingers(String language) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getSingers(language).enqueue(new Callback<List<Singer>>() {
            @Override
            public void onResponse(Call<List<Singer>> call, Response<List<Singer>> response) {
                List<Singer> singers = response.body();

                // An empty body or a non-success status goes to onFailure with nulls, which only
                // hides loading and leaves the view's list unchanged.
                if (singers == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                view.changeList(singers);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<Singer>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

/*
 * Fetches the list of tutorial-site items once, at construction, and gives it to a view. Loading
 * is shown for the asynchronous call and hidden on either outcome.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.courses.ToutrialItem;
import co.dalnetro.iptv.views.ToutorialSiteView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToutorailsitePresenter {
    private ToutorialSiteView view;

    public ToutorailsitePresenter(ToutorialSiteView view, String language) {
        this.view = view;
        // The request starts inside the constructor, so the view must accept showLoading
        // immediately.
        getToutorial(language);
    }

    private void getToutorial(String language) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getToutrialSite().enqueue(new Callback<List<ToutrialItem>>() {
            @Override
            public void onResponse(Call<List<ToutrialItem>> call, Response<List<ToutrialItem>> response) {
                List<ToutrialItem> toutrialItems = response.body();

                // A null body or a non-success status is passed to onFailure with nulls, which
                // only hides loading, so the view keeps whatever list it had.
                if (toutrialItems == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                view.changeList(toutrialItems);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<ToutrialItem>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}

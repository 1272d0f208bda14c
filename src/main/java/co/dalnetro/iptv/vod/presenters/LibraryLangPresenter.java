/*
 * Fetches the course languages once on construction and pushes them to the view. The view gets
 * showLoading first, then changeList and hideLoading on a successful non-null body. A failed
 * request and a bad response both end in onFailure, which only hides the loader and prints a
 * throwable when one exists. release nulls the view so callbacks that arrive later are dropped.
 */
package co.dalnetro.iptv.vod.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.courses.Language;
import co.dalnetro.iptv.views.LanguagesView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the course languages from the server.
 */
public class LibraryLangPresenter {
    private LanguagesView view;

    /**
     * The languages are fetched during construction.
     */
    public LibraryLangPresenter(LanguagesView view) {
        this.view = view;
        getLanguageItems();
    }

    public void getLanguageItems() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getLanguages().enqueue(new Callback<List<Language>>() {
            @Override
            public void onResponse(Call<List<Language>> call, Response<List<Language>> response) {
                List<Language> languages = response.body();
                if (languages == null || !response.isSuccessful()) {
                    // A bad response reaches onFailure with no throwable, so the loader is hidden
                    // and nothing is printed.
                    onFailure(call, null);
                    return;
                }
                // the presenter may have been released meanwhile
                if (view == null)
                    return;
                view.changeList(languages);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<Language>> call, Throwable t) {
                if (view == null)
                    return;
                view.hideLoading();
                if (t != null)
                    t.printStackTrace();
            }
        });
    }

    public void release() {
        view = null;
    }
}

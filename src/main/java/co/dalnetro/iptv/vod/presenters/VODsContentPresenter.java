package co.dalnetro.iptv.vod.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.vod.VodGenerItem;
import co.dalnetro.iptv.views.ContentView;

import java.net.ConnectException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the genres of one category and that category's content per genre, page by page. The
 * category (movies, series, programs, arabic_movies, arabic_series, plays) is the route's type
 * segment; the language is kept only as the screen's context.
 */
public class VODsContentPresenter {

    private ContentView view;
    private String type;
    private String category;

    /**
     * The genres are fetched during construction; the view then asks for the first genre's content.
     */
    public VODsContentPresenter(ContentView view, String type, String category) {
        this.view = view;
        this.type = type;
        this.category = category;
        getGenres();
    }

    public void getGenres() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getGenresByType(category).enqueue(new Callback<List<VodGenerItem>>() {
            @Override
            public void onResponse(Call<List<VodGenerItem>> call, Response<List<VodGenerItem>> response) {
                List<VodGenerItem> genres = response.body();
                if (genres == null || !response.isSuccessful()) {
                    onFailure(call, new Exception(response.message() + " - " + response.toString()));
                    return;
                }
                // the screen loads the first genre at once, so an empty list shows the error view
                if (genres.isEmpty()) {
                    view.showError(response.message());
                    return;
                }
                view.hideLoading();
                view.setGenresItems(genres);
            }

            @Override
            public void onFailure(Call<List<VodGenerItem>> call, Throwable t) {
                handleFailure(t);
            }
        });
    }

    /**
     * First page of a genre (skip "0"): replaces the grid and re-enables paging.
     */
    public void getContentByCategoryAndTypeAndSkip(String genreId, String category, String skip) {
        view.showLoading();
        AppManager.getInstance().getAppApi().getGenresByTypeAndGenreAndSkip(category, genreId, skip).enqueue(new Callback<List<VodGenerItem>>() {
            @Override
            public void onResponse(Call<List<VodGenerItem>> call, Response<List<VodGenerItem>> response) {
                List<VodGenerItem> content = response.body();
                if (content == null || !response.isSuccessful()) {
                    onFailure(call, new Exception(response.message() + " - " + response.toString()));
                    return;
                }
                view.hideLoading();
                view.setStrart();
                view.setContentItems(content);
            }

            @Override
            public void onFailure(Call<List<VodGenerItem>> call, Throwable t) {
                handleFailure(t);
            }
        });
    }

    /**
     * Next page of a genre: appends to the grid; a page without items ends paging.
     */
    public void getContentByCategoryAndTypeAndSkip2(String genreId, String category, String skip) {
        AppManager.getInstance().getAppApi().getGenresByTypeAndGenreAndSkip(category, genreId, skip).enqueue(new Callback<List<VodGenerItem>>() {
            @Override
            public void onResponse(Call<List<VodGenerItem>> call, Response<List<VodGenerItem>> response) {
                List<VodGenerItem> content = response.body();
                if (content == null || !response.isSuccessful()) {
                    onFailure(call, new Exception(response.message() + " - " + response.toString()));
                    return;
                }
                if (content.isEmpty() || content.get(0).getData() == null || content.get(0).getData().isEmpty()) {
                    view.setfinish();
                    return;
                }
                view.addNewItem(content);
            }

            @Override
            public void onFailure(Call<List<VodGenerItem>> call, Throwable t) {
                if (t != null) t.printStackTrace();
            }
        });
    }

    private void handleFailure(Throwable t) {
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
}

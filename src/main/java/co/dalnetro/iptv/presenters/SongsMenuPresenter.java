/*
 * Loads songs for the singer given at construction and passes them to a view. Nothing is fetched
 * until getSongsByAlbum is called. Both request methods follow the same pattern: show loading,
 * enqueue an asynchronous Retrofit call, replace the view's list when the body is non-null and the
 * call succeeded, and otherwise only hide loading.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.models.music.Song;
import co.dalnetro.iptv.views.SongsMenuView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongsMenuPresenter {
    private SongsMenuView view;
    /**
     * Supplies the id for every album query, so it must be non-null before getSongsByAlbum runs.
     */
    private Singer singer;

    public SongsMenuPresenter(SongsMenuView view, Singer singer) {
        this.view = view;
        this.singer = singer;
    }

    public void getSongsByAlbum(int albumId) {

        view.showLoading();
        AppManager.getInstance().getAppApi().getSongs(singer.id, albumId).enqueue(new Callback<List<Song>>() {
            @Override
            public void onResponse(Call<List<Song>> call, Response<List<Song>> response) {
                List<Song> songs = response.body();

                // A null body or a failed status goes to onFailure with null arguments, so the
                // printStackTrace branch is skipped and only loading is hidden.
                if (songs == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                view.changeList(songs);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<Song>> call, Throwable t) {
                // t is null when onFailure is reached from onResponse, so only transport errors
                // are printed.
                if (t != null) {
                    t.printStackTrace();
                }
                view.hideLoading();
            }
        });
    }

    /**
     * Handled the same way as getSongsByAlbum, but the query takes only the singer id.
     */
    private void getSongs(int singerId) {
        // Takes the singer id as a parameter instead of reading the stored singer field.
        view.showLoading();
        AppManager.getInstance().getAppApi().getSongs(singerId).enqueue(new Callback<List<Song>>() {
            @Override
            public void onResponse(Call<List<Song>> call, Response<List<Song>> response) {
                List<Song> songs = response.body();

                if (songs == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                view.changeList(songs);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<Song>> call, Throwable t) {
                if (t != null) {
                    t.printStackTrace();
                }
                view.hideLoading();
            }
        });
    }
}

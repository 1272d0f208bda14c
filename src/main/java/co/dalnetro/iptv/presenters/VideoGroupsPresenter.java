/*
 * Browses VOD directories. getVod requests the groups under a path and records that path.
 * onBackPressed moves up one level by fetching the parent path again. It returns true only when no
 * path is recorded, which leaves the caller to handle back itself.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.VideoGroup;
import co.dalnetro.iptv.views.VideoGroupsView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoGroupsPresenter {
    private VideoGroupsView view;
    /**
     * An empty string means no directory has been requested yet.
     */
    private String last_search_dir = "";

    public VideoGroupsPresenter(VideoGroupsView view) {
        this.view = view;
    }

    public void getVod(String dir) {
        // Recorded before the request, so back navigation works from the requested path even if
        // the call fails.
        last_search_dir = dir;
        view.showLoading();
        AppManager.getInstance().getAppApi().getVod(dir).enqueue(new Callback<List<VideoGroup>>() {
            @Override
            public void onResponse(Call<List<VideoGroup>> call, Response<List<VideoGroup>> response) {
                List<VideoGroup> groups = response.body();

                if (groups == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                view.changeGroups(groups);

                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<VideoGroup>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }

    public boolean onBackPressed() {
        if (last_search_dir.isEmpty()) {
            return true;
        }
        // Backslashes are turned into slashes so that lastIndexOf finds the last separator. For
        // example, "/movies" becomes the parent "", which is then fetched and recorded, and the
        // next back returns true.
        last_search_dir = last_search_dir.replace("\\", "/");
        String dir = last_search_dir.substring(0, last_search_dir.lastIndexOf("/"));
        getVod(dir);
        return false;
    }
}

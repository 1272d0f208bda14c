/*
 * Fetches news items once at construction and again every ten minutes, passing each good reply to
 * the view. scheduleGetNews sends a request and re-posts itself on the Handler, so the loop only
 * ends when release empties the Handler's queue. The null checks in both callbacks cover replies
 * that arrive after release has dropped the view.
 */
package co.dalnetro.iptv.presenters;

import android.os.Handler;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.News;
import co.dalnetro.iptv.views.NewsView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPresenter {
    /**
     * Bound to the looper of the thread that creates the presenter, where every scheduled refresh
     * runs.
     */
    private final Handler handler = new Handler();
    private static final int SCHEDULE_TIME = 600000; // 600 sec updated
    private NewsView view;

    public NewsPresenter(NewsView view) {
        this.view =view;
        scheduleGetNews();
    }

    private void scheduleGetNews() {
        getNews();
        // The delay starts when the request is sent, so slow replies do not stretch the interval.
        handler.postDelayed(() -> scheduleGetNews(), SCHEDULE_TIME);
    }

    private void getNews() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getNewsUi().enqueue(new Callback<List<News>>() {
            @Override
            public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                if (view == null)
                    return;
                List<News> news = response.body();
                if (news!=null && response.isSuccessful()) {
                    view.changeNews(news);
                    view.hideLoading();
                    return;
                }
                // Unusable replies only hide the loader, and the last news list stays on screen
                // until a later refresh succeeds.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<News>> call, Throwable t) {
                if (view == null)
                    return;
                view.hideLoading();
            }
        });
    }

    /**
     * Drops the view and stops the refresh loop. Call this when the view goes away.
     */
    public void release(){
        view = null;
        handler.removeCallbacksAndMessages(null);
    }
}

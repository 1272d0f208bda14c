/*
 * Fetches forex rates at once and then again every ten minutes, pushing each good reply to the
 * view. The Handler re-posts scheduleGetForex after every run, so the loop continues until release
 * drops the view and clears the Handler's queue. The callbacks check the view for null because a
 * request started before release can still complete afterwards.
 */
package co.dalnetro.iptv.presenters;

import android.os.Handler;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Forex;
import co.dalnetro.iptv.views.ForexView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForexPresenter {
    /**
     * A Handler built with no arguments binds to the looper of the constructing thread, so the
     * presenter must be created on a thread that has one, and every scheduled refresh runs there.
     */
    private final Handler handler = new Handler();
    /**
     * 600000 ms is 600 seconds, i.e. ten minutes between refreshes.
     */
    private static final int SCHEDULE_TIME = 600000; // 600 sec updated
    private ForexView view;

    public ForexPresenter(ForexView view) {
        this.view = view;
        scheduleGetForex();
    }

    private void scheduleGetForex() {
        getForex();
        // The next run is posted right after the request is sent, not after it finishes, so
        // refreshes keep a fixed pace even when a reply is slow or never arrives.
        handler.postDelayed(() -> scheduleGetForex(), SCHEDULE_TIME);
    }

    private void getForex() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getForexUi().enqueue(new Callback<List<Forex>>() {
            @Override
            public void onResponse(Call<List<Forex>> call, Response<List<Forex>> response) {
                if (view == null)
                    return;
                List<Forex> forexs = response.body();
                if (forexs !=null && response.isSuccessful()) {
                    view.changeForex(forexs);
                    view.hideLoading();
                    return;
                }
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<Forex>> call, Throwable t) {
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

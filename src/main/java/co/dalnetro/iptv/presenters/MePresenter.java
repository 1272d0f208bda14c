/*
 * Fetches the current user's balance now and every ten minutes, reading it from the "balance"
 * field inside the reply's "user" object. A Handler loop re-posts scheduleGetMe after each run
 * until release clears both the view and the pending posts. Both callbacks return early once the
 * view is null, since a request sent before release can still answer afterwards.
 */
package co.dalnetro.iptv.presenters;

import android.os.Handler;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.views.MeView;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MePresenter {

    private final Handler handler = new Handler();
    private static final int SCHEDULE_TIME = 600000; // 600 sec updated

    private MeView view;

    public MePresenter(MeView view) {
        this.view = view;
        scheduleGetMe();
    }

    private void scheduleGetMe() {
        getMe();
        // The delay counts from one send to the next, not from a reply, so a slow reply does not
        // push back the next refresh.
        handler.postDelayed(() -> scheduleGetMe(), SCHEDULE_TIME);
    }

    private void getMe() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getMe().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (view == null)
                    return;
                JsonObject jsonObject = response.body();
                if (jsonObject !=null && response.isSuccessful()) {
                    // The code expects a body shaped like {"user":{"balance":N}}, with N read as
                    // an int and passed to the view.
                    JsonObject object = jsonObject.get("user").getAsJsonObject();
                    int balance = object.get("balance").getAsInt();
                    view.changeBalance(balance);
                    view.hideLoading();
                    return;
                }
                // Non-2xx replies and empty bodies reach the same loader-hiding exit as network
                // errors.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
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

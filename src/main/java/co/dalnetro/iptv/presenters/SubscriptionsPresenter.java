/*
 * Polls subscriptions of a given type every ten minutes and pushes them to a view. The constructor
 * triggers the first fetch at once, and a Handler reposts the loop. Each response is unwrapped
 * from a ServerResponse envelope through getData. release nulls the view, which makes pending
 * callbacks return early, and clears the queued repeats.
 */
package co.dalnetro.iptv.presenters;

import android.os.Handler;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Subscription;
import co.dalnetro.iptv.models.vod.ServerResponse;
import co.dalnetro.iptv.views.SubscriptionsView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionsPresenter {

    /**
     * Sent as the query argument on every poll and fixed for the life of the presenter.
     */
    private final String type;

    /**
     * Ten minutes, which is 600000 ms between fetches.
     */
    private final static int SCHEDULE_TIME = 10 * 60 * 1000;

    private SubscriptionsView view;

    private final Handler handler = new Handler();

    public SubscriptionsPresenter(SubscriptionsView view, String type) {
        this.view = view;
        this.type = type;
        scheduleGetSubscriptions();
    }

    private void scheduleGetSubscriptions() {
        getSubscriptions();
        handler.postDelayed(this::scheduleGetSubscriptions, SCHEDULE_TIME);
    }

    private void getSubscriptions() {
        view.showLoading();

        AppManager.getInstance().getAppApi().getSubscriptions(this.type).enqueue(new Callback<ServerResponse<List<Subscription>>>() {
            @Override
            public void onResponse(Call<ServerResponse<List<Subscription>>> call, Response<ServerResponse<List<Subscription>>> response) {
                if (view == null)
                    return;
                // With a null body the list is left untouched, but loading is still hidden below.
                if (response.body() != null) {
                    List<Subscription> subscriptions = response.body().getData();

                    // If the body is present but its data is null, or the status is not
                    // successful, the case is handled as a failure, which also hides loading.
                    if (subscriptions == null || !response.isSuccessful()) {
                        onFailure(null, null);
                        return;
                    }

                    view.changeSubscriptions(subscriptions);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<ServerResponse<List<Subscription>>> call, Throwable t) {
                if (view == null)
                    return;
                view.hideLoading();
            }
        });
    }

    public void release(){
        view = null;
        handler.removeCallbacksAndMessages(null);
    }
}

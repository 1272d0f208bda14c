/*
 * Polls the server for the payment list and pushes it to a view. The constructor starts a loop
 * that fetches once at once and then every ten minutes through a Handler. Each fetch shows
 * loading, enqueues an asynchronous Retrofit call, and then either hands the parsed payments to
 * the view or only hides loading. release must be called when the view goes away: it nulls the
 * view so that late callbacks return early, and it drops the pending repeat.
 */
package co.dalnetro.iptv.presenters;

import android.os.Handler;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Payment;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.views.PaymentsView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentsPresenter {
    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    private final static int SCHEDULE_TIME = 10 * 60 * 1000;
    private PaymentsView view;

    /**
     * The Handler is created on construction, so it binds to the constructing thread's Looper, and
     * the repeats run on that thread.
     */
    private final Handler handler = new Handler();

    public PaymentsPresenter(PaymentsView view) {
        this.view = view;
        scheduleGetPayments();
    }

    private void scheduleGetPayments() {
        getPayments();
        // Reposts itself after each fetch, so the loop keeps going until release clears the
        // handler's queue.
        handler.postDelayed(this::scheduleGetPayments, SCHEDULE_TIME);
    }

    private void getPayments() {
        view.showLoading();

        AppManager.getInstance().getAppApi().getPayments().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The view is null after release, and a response can still arrive afterwards.
                if (view == null)
                    return;
                JsonObject body = response.body();

                // A non-success status or an empty body goes to onFailure with null arguments, so
                // loading is hidden the same way as for a network error.
                if (body == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                List<Payment> payments = new ArrayList<>();

                // A missing "data" key leaves payments empty, so the view still gets an empty
                // list. Otherwise the array is turned back into a string and parsed into
                // List<Payment> through the TypeToken.
                if(body.get("data") != null) {
                    String data = body.get("data").getAsJsonArray().toString();

                    payments = Helpers.GsonFromJson(
                            data, new TypeToken<List<Payment>>() {
                            }.getType()
                    );
                }


                view.changePayments(payments);
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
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

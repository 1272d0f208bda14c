/*
 * Loads the messages list, sorts it by Message's natural ordering and passes it to the view.
 * Non-2xx replies are turned into an exception carrying the status text, so onFailure handles
 * every failure the same way and can single out a lost connection. A ConnectException makes the
 * view show its no-connection state. getMessages is public for reloads, and release lets late
 * callbacks return without touching the view.
 */
package co.dalnetro.iptv.presenters;

import android.util.Log;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Message;
import co.dalnetro.iptv.views.MessagesView;

import java.net.ConnectException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagesPresenter {
    private MessagesView view;

    public MessagesPresenter(MessagesView view) {
        this.view = view;
        getMessages();
    }

    public void getMessages() {
        view.showLoading();

        AppManager.getInstance().getAppApi().getMessagesItems().enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                if (view == null)
                    return;
                List<Message> messages = response.body();
                if (messages !=null && response.isSuccessful()) {
                    Log.d("mDebug", String.valueOf(messages));
                    // Sorts in place using Message's compareTo, so the view receives the list in
                    // that order.
                    Collections.sort(messages);
                    view.setMessages(messages);
                    view.hideLoading();
                    return;
                }

                try {
                    // The status message and response text go into the exception, which onFailure
                    // prints unless it is a ConnectException; the catch keeps any error while
                    // building it on the same path.
                    onFailure(call, new Exception(response.message() + " - " + response.toString()));
                }catch(Exception e){
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                if (view == null)
                    return;
                view.hideLoading();
                if(t!=null) {
                    if(t instanceof ConnectException) {
                        view.showNoInternetConnection();
                        return;
                    }
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests already sent are not cancelled; their callbacks see the null view and stop.
     */
    public void release() {
        view = null;
    }
}

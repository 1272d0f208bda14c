/*
 * Screen that binds its layout, asks MessagesPresenter for messages, and keeps whatever list comes
 * back through setMessages in a field; the loading and error callbacks do nothing.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.app.AppExceptionsHandler;
import co.dalnetro.iptv.models.Message;
import co.dalnetro.iptv.presenters.MessagesPresenter;
import co.dalnetro.iptv.views.MessagesView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class MessagesActivity extends AppActivity implements MessagesView {

    MessagesPresenter messagesPresenter;
    /**
     * Starts empty, so the log in onCreate prints an empty list unless setMessages ran
     * synchronously inside getMessages.
     */
    List<Message> messages = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        ButterKnife.bind(this);

        AppExceptionsHandler.checkExceptionToShowSorryDialog(this);

        messagesPresenter = new MessagesPresenter(this);
        messagesPresenter.getMessages();
        Log.d("MessagesActivity",String.valueOf(messages));


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNoInternetConnection() {

    }

    @Override
    public void setMessages(List<Message> messages) {
        // Replaces the list reference; nothing here redraws the screen with it.
        this.messages = messages;
    }

    @Override
    public String getAlias() {
        // Returns null, unlike MainActivity, which reads the alias string resource.
        return null;
    }
}

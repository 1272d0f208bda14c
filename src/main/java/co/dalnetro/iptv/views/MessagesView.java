/*
 * Callbacks that toggle loading, report errors or lost connectivity, and hand the screen its
 * Message list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.Message;

import java.util.List;

public interface MessagesView {
    String getAlias();

    void showLoading();

    void hideLoading();

    void showError(String error);

    void showNoInternetConnection();

    void setMessages(List<Message> messages);

}

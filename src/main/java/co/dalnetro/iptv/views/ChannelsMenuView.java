/*
 * Screen contract for the channels menu: loader toggles plus a replacement channel list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.Channel;

import java.util.List;

public interface ChannelsMenuView {
    void showLoading();

    void hideLoading();

    void changeChannels(List<Channel> channels);
}

/*
 * Callback contract the EPG view calls on a click: a channel row, one event of a row, or the reset
 * button.
 */
package co.dalnetro.iptv.customViews.epg;

import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.epg.EPGEvent;

public interface EPGClickListener {
    void onChannelClicked(int channelPosition, EPGChannel channel);

    void onEventClicked(int channelPosition, int eventPosition, EPGEvent event);

    void onResetButtonClicked();
}

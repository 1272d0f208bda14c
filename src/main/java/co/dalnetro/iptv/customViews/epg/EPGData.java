package co.dalnetro.iptv.customViews.epg;

import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.epg.EPGEvent;

import java.util.List;

/**
 * What the EPG view draws: channels by row position, each with its events.
 */
public interface EPGData {
    int getChannelCount();

    EPGChannel getChannel(int channelPosition);

    /**
     * Never null; a channel without events gives an empty list.
     */
    List<EPGEvent> getEvents(int channelPosition);

    boolean hasData();
}

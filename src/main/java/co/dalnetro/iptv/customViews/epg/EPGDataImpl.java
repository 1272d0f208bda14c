/*
 * Flattens a channel-to-events map into two parallel lists, so the EPG view can look rows up by
 * index. Row order is whatever order the map iterates in.
 */
package co.dalnetro.iptv.customViews.epg;

import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.epg.EPGEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * EPGData over a channel to events map; rows follow the map's iteration order.
 */
public class EPGDataImpl implements EPGData {
    private final List<EPGChannel> channels = new ArrayList<>();
    /**
     * Parallel to channels, so events.get(i) belongs to channels.get(i); the constructor is the
     * only place that fills the two lists, and it fills them together.
     */
    private final List<List<EPGEvent>> events = new ArrayList<>();

    public EPGDataImpl(Map<EPGChannel, List<EPGEvent>> data) {
        for (Map.Entry<EPGChannel, List<EPGEvent>> entry : data.entrySet()) {
            channels.add(entry.getKey());
            // A null events value becomes an empty list, which keeps getEvents non-null as EPGData
            // requires.
            events.add(entry.getValue() == null ? Collections.<EPGEvent>emptyList() : entry.getValue());
        }
    }

    @Override
    public int getChannelCount() {
        return channels.size();
    }

    @Override
    public EPGChannel getChannel(int channelPosition) {
        // A position outside 0..getChannelCount()-1 throws IndexOutOfBoundsException from the
        // list.
        return channels.get(channelPosition);
    }

    @Override
    public List<EPGEvent> getEvents(int channelPosition) {
        return events.get(channelPosition);
    }

    @Override
    public boolean hasData() {
        // True with at least one channel, even if every channel has an empty event list.
        return !channels.isEmpty();
    }
}

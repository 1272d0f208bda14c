package co.dalnetro.iptv.models.events;

import co.dalnetro.iptv.models.epg.EPGEvent;

import java.util.List;

/**
 * Asks the EPG screen to show the programme list of one channel.
 */
public class EpgConentEvent {
    private final List<EPGEvent> events;

    public EpgConentEvent(List<EPGEvent> events) {
        this.events = events;
    }

    public List<EPGEvent> getEvents() {
        return events;
    }
}

package co.dalnetro.iptv.models.events;

/**
 * The favourite channels or their order changed.
 */
public class FavChannelsChangedEvent {
}

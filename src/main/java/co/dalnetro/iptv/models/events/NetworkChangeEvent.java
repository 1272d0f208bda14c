package co.dalnetro.iptv.models.events;

/**
 * Network connectivity changed.
 */
public class NetworkChangeEvent {
}

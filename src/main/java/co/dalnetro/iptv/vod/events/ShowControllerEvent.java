package co.dalnetro.iptv.vod.events;

/**
 * Asks the visible player fragment to show its playback controls.
 */
public class ShowControllerEvent {
}

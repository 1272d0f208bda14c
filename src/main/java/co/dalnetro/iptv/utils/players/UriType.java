package co.dalnetro.iptv.utils.players;

/**
 * Source kinds a player's start and setupControls switch on.
 */
public enum UriType {
    stream,
    video
}

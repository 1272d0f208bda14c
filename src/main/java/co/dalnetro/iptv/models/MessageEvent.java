/*
 * Signals posted over EventBus for logout, expiry, channel menu visibility, channel stepping and
 * weather refresh.
 */
package co.dalnetro.iptv.models;

/**
 * App-wide EventBus signals.
 */
public enum MessageEvent {
    LOGOOUT,
    SUBSCRIPTION_EXPIRED,
    SHOW_CHANNELS_MENU,
    SHOW_CHANEELS_MENU_FULL_SCREEN,
    HIDE_CHANNELS_MENU_2,
    NEXT_CHANNEL,
    PREVIOUS_CHANNEL,
    UPDATE_WEATHER_INFO
}

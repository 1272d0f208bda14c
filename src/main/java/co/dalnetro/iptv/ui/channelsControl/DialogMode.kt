/*
 * Selects which channel set ChannelsDialog manages and how it behaves.
 */
package co.dalnetro.iptv.ui.channelsControl

enum class DialogMode {
    FAV, PARENTAL_CONTROL
}

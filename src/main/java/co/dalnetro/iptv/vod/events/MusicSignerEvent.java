package co.dalnetro.iptv.vod.events;

import co.dalnetro.iptv.models.music.Singer;

/**
 * Posted when a singer is picked in the music grid.
 */
public class MusicSignerEvent {
    private final Singer singer;

    public MusicSignerEvent(Singer singer) {
        this.singer = singer;
    }

    public Singer getSinger() {
        return singer;
    }
}

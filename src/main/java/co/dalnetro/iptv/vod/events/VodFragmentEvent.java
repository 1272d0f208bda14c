package co.dalnetro.iptv.vod.events;

import co.dalnetro.iptv.models.vod.VodMedia;

/**
 * Posted when a media item is picked; the foreground screen opens its details.
 */
public class VodFragmentEvent {
    private final VodMedia media;

    public VodFragmentEvent(VodMedia media) {
        this.media = media;
    }

    public VodMedia getMedia() {
        return media;
    }
}

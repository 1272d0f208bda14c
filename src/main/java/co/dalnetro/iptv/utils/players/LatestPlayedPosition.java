package co.dalnetro.iptv.utils.players;

/**
 * Where playback of a show stopped: position (ms) inside the playlist item windowIndex. Kept as
 * JSON by SharedPreferencesUtils.
 */
public class LatestPlayedPosition {
    private int showId;
    private long position;
    private int windowIndex;

    public LatestPlayedPosition(int showId, long position, int windowIndex) {
        this.showId = showId;
        this.position = position;
        this.windowIndex = windowIndex;
    }

    public int getShowId() {
        return showId;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }
}

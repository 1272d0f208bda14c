package co.dalnetro.iptv.vod.events;

public interface LoadMoreDelegate {
    /**
     * skip is the number of items already shown.
     */
    void onLoadMore(int skip);
}

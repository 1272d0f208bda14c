/*
 * Parameterless load-more callback; unlike LoadMoreDelegate it carries no skip count.
 */
package co.dalnetro.iptv.vod.events;

public interface OnLoadMoreListener {
    void onLoadMore();
}

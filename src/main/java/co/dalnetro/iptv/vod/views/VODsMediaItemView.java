/*
 * Callbacks for a media item screen: a general loading pair, a separate pair for season episodes,
 * delivery of related items and episodes, the purchase outcome, and updateMedia with a VodMedia.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.ServerResponse;
import co.dalnetro.iptv.models.vod.VodMedia;

import java.util.List;

public interface VODsMediaItemView {
    void showLoading();

    void hideLoading();

    void showRelatedItemsData(ServerResponse<List<VodMedia>> relatedItemsData);

    void showSeasonEpisodesData(List<VodMedia> seasonEpisodesData);

    void showEpisodesLoading();

    void hideEpisodesLoading();

    void purchaseSuccess(VodMedia vod);

    void purchaseFailed();

    void updateMedia(VodMedia media);
}

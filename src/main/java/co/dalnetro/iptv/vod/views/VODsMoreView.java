/*
 * Paged list screen callbacks: a loading pair and updateData, which takes each server response of
 * VodMedia with an isLoadMore flag.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.ServerResponse;
import co.dalnetro.iptv.models.vod.VodMedia;

import java.util.List;

public interface VODsMoreView {
    void showLoading();

    void hideLoading();

    void updateData(ServerResponse<List<VodMedia>> response, boolean isLoadMore);
}

package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.VodMedia;

import java.util.List;

public interface VODsRentedMoreView {
    void showLoading();

    void hideLoading();

    /**
     * data is null when the server answered without a body.
     */
    void updateData(List<VodMedia> data, boolean isLoadMore);
}

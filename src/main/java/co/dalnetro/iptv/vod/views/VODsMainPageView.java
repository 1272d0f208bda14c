/*
 * Screen callbacks for the main VOD page with two separate loading pairs. showLoading and
 * hideLoading wrap the page data passed to updateData. showListLoading and hideListLoading wrap a
 * single list fetched for one VodType and passed to updateListData.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.VodListsResponse;
import co.dalnetro.iptv.models.vod.VodUiResponse;
import co.dalnetro.iptv.utils.Constants;

public interface VODsMainPageView {
    void showLoading();

    void hideLoading();

    void updateData(VodUiResponse response);

    void showListLoading();

    void hideListLoading();

    /**
     * listsResponse is null when the request failed.
     */
    void updateListData(VodListsResponse listsResponse, Constants.VodType vodType);
}

/*
 * Search screen callbacks: a loading pair, result delivery, and a separate pair showing or hiding
 * the empty-result state.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.VodSearchResponse;

public interface VODsSearchView {
    void showLoading();

    void hideLoading();

    void updateData(VodSearchResponse response);

    void showEmptyRes();

    void hideEmptyRes();
}

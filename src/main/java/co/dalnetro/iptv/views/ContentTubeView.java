/*
 * Callbacks a presenter uses to drive a VodMedia screen: loading and error states, lost
 * connectivity, genres, content items and search results.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.vod.VodMedia;

import java.util.List;

public interface ContentTubeView {
    String getAlias();

    void showLoading();

    void hideLoading();

    void showError(String error);

    void showNoInternetConnection();

    void setGenresItems(List<VodMedia> genres);

    void setContentItems(List<VodMedia> contentItems);

    void setSearchItems(List<VodMedia> contentItems);

}

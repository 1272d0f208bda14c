/*
 * Callbacks for a VodGenerItem screen: loading and error states, genre and content lists,
 * appending items, removing a null item, and the setStrart and setfinish hooks.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.vod.VodGenerItem;

import java.util.List;

public interface ContentView {
    String getAlias();

    void showLoading();

    void hideLoading();

    void showError(String error);

    void showNoInternetConnection();

    void setGenresItems(List<VodGenerItem> genres);

    void setContentItems(List<VodGenerItem> contentItems);

    void removeNullItem();

    void setStrart();

    void setfinish();

    void addNewItem(List<VodGenerItem> contentItems);


}

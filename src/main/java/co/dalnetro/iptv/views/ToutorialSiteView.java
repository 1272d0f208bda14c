/*
 * Callbacks that toggle loading and replace the shown ToutrialItem list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.courses.ToutrialItem;

import java.util.List;

public interface ToutorialSiteView {
    void showLoading();
    void hideLoading();
    void changeList(List<ToutrialItem> toutrialItems) ;
}

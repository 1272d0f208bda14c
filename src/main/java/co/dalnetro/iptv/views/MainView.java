/*
 * Callbacks that toggle loading, report errors or lost connectivity, and set the main navigation
 * items.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.MainNavItem;

import java.util.List;

public interface MainView {
    String getAlias();

    void showLoading();

    void hideLoading();

    void showError(String error);

    void showNoInternetConnection();

    void setMainNavItems(List<MainNavItem> mainNavItems);

}

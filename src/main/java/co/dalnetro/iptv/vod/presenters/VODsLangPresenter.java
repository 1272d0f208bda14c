/*
 * Gives a MainView two fixed language tiles, English with action "en" and Arabic with action "ar",
 * built as soon as the presenter is constructed. Those action values are the two language codes
 * that VODsLangContentPresenter switches on.
 */
package co.dalnetro.iptv.vod.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.realm.MainNavItemOrder;
import co.dalnetro.iptv.views.MainView;

import java.util.ArrayList;
import java.util.List;

public class VODsLangPresenter {
    private MainView view;

    public VODsLangPresenter(MainView view) {
        this.view = view;
        this.getLanguageItems();
    }

    public void getLanguageItems() {

        view.showLoading();

        List<MainNavItem> mainNavItems = new ArrayList<>();

        MainNavItem item1 = new MainNavItem();
        item1.setId(-1);
        item1.setAction("en");
        item1.setDisplayNameAr("");
        item1.setDisplayNameEn("");
        // The image URL uses the server address read from AppManager at build time, so a changed
        // address only shows after getLanguageItems runs again.
        item1.setBg("http://" + AppManager.getInstance().getServerAddress() + "/img/english1.png?test");

        MainNavItem item2 = new MainNavItem();
        item2.setId(-2);
        item2.setAction("ar");
        item2.setDisplayNameEn("");
        item2.setDisplayNameAr("");
        item2.setBg("http://" + AppManager.getInstance().getServerAddress() + "/img/arabic1.png?test");
        mainNavItems.add(item1);
        mainNavItems.add(item2);

        view.setMainNavItems(mainNavItems);
        view.hideLoading();

    }


    /**
     * After release the view field is null, so getLanguageItems must not be called again.
     */
    public void release() {
        view = null;
    }

    public void saveItemsOrder(List<MainNavItemOrder> itemOrders) {
        MainNavItemOrder.saveAll(itemOrders);
    }
}

/*
 * Builds a fixed, language-dependent set of three navigation tiles and hands them to a MainView,
 * between showLoading and hideLoading calls. The constructor runs the build at once, so the view
 * must be ready to show loading and accept items when the presenter is created. Tile images come
 * from the server address held by the AppManager singleton when the build runs. The class can also
 * look up an order entry by item id, persist a list of order entries, and drop its view on
 * release.
 */
package co.dalnetro.iptv.vod.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.realm.MainNavItemOrder;
import co.dalnetro.iptv.views.MainView;

import java.util.ArrayList;
import java.util.List;

public class VODsLangContentPresenter {
    private MainView view;

    public VODsLangContentPresenter(MainView view, String language) {
        this.view = view;
        this.getMainNavItems(language);
    }

    /**
     * Matching ignores case, so "AR" and "ar" both give the series, movies and plays tiles with
     * arabic_ action names. Any other code, such as "fr", matches no case, and the view receives
     * an empty list, still followed by hideLoading. language must not be null, since toLowerCase
     * is called on it.
     */
    public void getMainNavItems(String language) {

        view.showLoading();
        List<MainNavItem> mainNavItems = new ArrayList<>();
        switch (language.toLowerCase()) {
            case "ar":

                // The first two tiles share id -1 and only the third has -2, so the id does not
                // tell tiles apart; the action string is what differs between them.
                MainNavItem item1 = new MainNavItem();
                item1.setId(-1);
                item1.setAction("arabic_series");
                item1.setDisplayNameEn("");
                item1.setDisplayNameAr("");
                item1.setBg("http://" + AppManager.getInstance().getServerAddress() + "/img/series1.png?test");

                MainNavItem item2 = new MainNavItem();
                item2.setId(-1);
                item2.setAction("arabic_movies");
                item2.setDisplayNameEn("");
                item2.setDisplayNameAr("");
                item2.setBg("http://" + AppManager.getInstance().getServerAddress() + "/img/movies1.png?test");

                MainNavItem item3 = new MainNavItem();
                item3.setId(-2);
                item3.setAction("plays");
                item3.setDisplayNameEn("");
                item3.setDisplayNameAr("");
                item3.setBg("http://" + AppManager.getInstance().getServerAddress() + "/img/playes1.png?test");
                mainNavItems.add(item1);
                mainNavItems.add(item2);
                mainNavItems.add(item3);

                break;
            case "en":

                MainNavItem item4 = new MainNavItem();
                item4.setId(-1);
                item4.setAction("series");
                item4.setDisplayNameEn("");
                item4.setDisplayNameAr("");
                item4.setBg("http://" + AppManager.getInstance().getServerAddress() + "/img/series1.png?test");

                MainNavItem item5 = new MainNavItem();
                item5.setId(-1);
                item5.setAction("movies");
                item5.setDisplayNameEn("");
                item5.setDisplayNameAr("");
                item5.setBg("http://" + AppManager.getInstance().getServerAddress() + "/img/movies1.png?test");

                MainNavItem item6 = new MainNavItem();
                item6.setId(-2);
                item6.setAction("programs");
                item6.setDisplayNameEn("");
                item6.setDisplayNameAr("");
                item6.setBg("http://" + AppManager.getInstance().getServerAddress() + "/img/programs1.png?test");
                mainNavItems.add(item4);
                mainNavItems.add(item5);
                mainNavItems.add(item6);

                break;

        }
        view.setMainNavItems(mainNavItems);
        view.hideLoading();

    }

    /**
     * Linear scan that returns the first entry whose item id equals itemId, or null when none
     * matches; allSet must not be null.
     */
    MainNavItemOrder search(int itemId, List<MainNavItemOrder> allSet) {
        for (MainNavItemOrder item : allSet) {
            if (item.getItemId() == itemId) return item;
        }
        return null;
    }

    /**
     * After release the view field is null, so getMainNavItems must not be called again on this
     * presenter.
     */
    public void release() {
        view = null;
    }

    public void saveItemsOrder(List<MainNavItemOrder> itemOrders) {
        MainNavItemOrder.saveAll(itemOrders);
    }
}

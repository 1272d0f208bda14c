/*
 * Loads the main navigation items for the view's alias and sorts them by the order saved locally
 * before handing them to the view. Items with a saved position come first by that position, and
 * the rest keep the server's relative order because Collections.sort is stable. saveItemsOrder
 * writes a new order for the next load, and release makes late callbacks find a null view and do
 * nothing.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.realm.MainNavItemOrder;
import co.dalnetro.iptv.views.MainView;

import java.net.ConnectException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter {
    private MainView view;

    public MainPresenter(MainView view) {
        this.view = view;
        getMainNavItems();
    }

    public void getMainNavItems() {
        view.showLoading();

        String alias = view.getAlias();
        // An empty alias falls back to "like", the same default LoginPresenter uses for its
        // topics.
        if (alias.isEmpty())
            alias = "like";

        AppManager.getInstance().getAppApi().getNavItems(alias).enqueue(new Callback<List<MainNavItem>>() {
            @Override
            public void onResponse(Call<List<MainNavItem>> call, Response<List<MainNavItem>> response) {
                List<MainNavItem> mainNavItems = response.body();
                if (mainNavItems !=null && response.isSuccessful()) {
                    // the order saved in edit mode; items it does not name follow in the server's order
                    List<MainNavItemOrder> itemOrders = MainNavItemOrder.getAllItems();
                    // Items with no saved position get Integer.MAX_VALUE, and Integer.compare
                    // avoids subtraction overflow. For example, saved orders {7:0, 3:1} sort the
                    // items [3, 5, 7] into [7, 3, 5].
                    Collections.sort(mainNavItems, (a, b) -> Integer.compare(orderOf(a, itemOrders), orderOf(b, itemOrders)));
                    if (view != null) {
                        view.setMainNavItems(mainNavItems);
                        view.hideLoading();
                    }
                    return;
                }

                try {
                    // Wrapping the status text in an Exception lets onFailure print it, and the
                    // catch keeps any error while building that text on the same failure path.
                    onFailure(call, new Exception(response.message() + " - " + response.toString()));
                }catch(Exception e){
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<List<MainNavItem>> call, Throwable t) {
                // the presenter may have been released meanwhile
                if (view == null)
                    return;
                view.hideLoading();
                if(t!=null) {
                    // A ConnectException means the server could not be reached, so the view shows
                    // its no-connection state instead of a stack trace being printed.
                    if(t instanceof ConnectException) {
                        view.showNoInternetConnection();
                        return;
                    }
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Scans linearly by item id, where the first match wins and null means no saved position. It
     * runs once per comparison, so each sort scans the saved list about n log n times.
     */
    MainNavItemOrder search(int itemId, List<MainNavItemOrder> itemOrders) {
        for (MainNavItemOrder itemOrder : itemOrders) {
            if (itemOrder.getItemId() == itemId)
                return itemOrder;
        }

        return null;
    }

    private int orderOf(MainNavItem item, List<MainNavItemOrder> itemOrders) {
        MainNavItemOrder itemOrder = search(item.getId(), itemOrders);
        return itemOrder == null ? Integer.MAX_VALUE : itemOrder.getItemOrder();
    }

    /**
     * Requests already in flight are not cancelled; their callbacks check the view and return
     * early.
     */
    public void release() {
        view = null;
    }

    // save the order to DB
    public void saveItemsOrder(List<MainNavItemOrder> itemOrders) {
        // The new order takes effect on the next getMainNavItems call, and the list already shown
        // is not re-sorted.
        MainNavItemOrder.saveAll(itemOrders);
    }
}

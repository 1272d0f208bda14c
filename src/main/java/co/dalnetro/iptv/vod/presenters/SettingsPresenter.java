/*
 * Requests the nav items of the "settings" alias on construction and hands them to the view. A
 * successful non-null body goes to setMainNavItems, then hideLoading. Any other response becomes
 * an exception carrying the response message and is sent to onFailure. onFailure hides the loader,
 * shows the no-internet state for a ConnectException and prints other errors. release nulls the
 * view so later callbacks are ignored. saveItemsOrder writes a tile order through
 * MainNavItemOrder.saveAll, separately from the network call.
 */
package co.dalnetro.iptv.vod.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.realm.MainNavItemOrder;
import co.dalnetro.iptv.views.MainView;

import java.net.ConnectException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the settings tiles from the server's "settings" nav set (ui/settings). Their actions
 * (language, logout, RATE, location, PA_CONTROL) are what SettingsNewActivity switches on.
 */
public class SettingsPresenter {
    public static final String SETTINGS_ALIAS = "settings";
    private MainView view;

    /**
     * The tiles are fetched during construction.
     */
    public SettingsPresenter(MainView view) {
        this.view = view;
        getMainNavItems();
    }

    public void getMainNavItems() {
        view.showLoading();

        AppManager.getInstance().getAppApi().getNavItems(SETTINGS_ALIAS).enqueue(new Callback<List<MainNavItem>>() {
            @Override
            public void onResponse(Call<List<MainNavItem>> call, Response<List<MainNavItem>> response) {
                List<MainNavItem> mainNavItems = response.body();
                if (mainNavItems != null && response.isSuccessful()) {
                    // A good response after release is simply dropped; the early return keeps it
                    // out of the failure path.
                    if (view != null) {
                        view.setMainNavItems(mainNavItems);
                        view.hideLoading();
                    }
                    return;
                }
                // This built exception is never a ConnectException, so a bad response only hides
                // the loader and prints.
                onFailure(call, new Exception(response.message() + " - " + response.toString()));
            }

            @Override
            public void onFailure(Call<List<MainNavItem>> call, Throwable t) {
                // the presenter may have been released meanwhile
                if (view == null)
                    return;
                view.hideLoading();
                if (t != null) {
                    if (t instanceof ConnectException) {
                        view.showNoInternetConnection();
                        return;
                    }
                    t.printStackTrace();
                }
            }
        });
    }

    public void release() {
        view = null;
    }

    // save the order to DB
    public void saveItemsOrder(List<MainNavItemOrder> itemOrders) {
        MainNavItemOrder.saveAll(itemOrders);
    }
}

/*
 * Realm-stored ordering for main navigation items as itemId and itemOrder pairs, read and replaced
 * through AppManager's shared Realm.
 */
package co.dalnetro.iptv.models.realm;

import co.dalnetro.iptv.app.AppManager;

import io.realm.RealmObject;

import java.util.List;

public class MainNavItemOrder extends RealmObject {
    private int itemId;
    private int itemOrder;

    public MainNavItemOrder(){

    }

    public MainNavItemOrder(int id, int order) {
        this.itemId = id;
        this.itemOrder = order;
    }

    public static List<MainNavItemOrder> getAllItems() {
        return AppManager.getInstance().getRealm().where(MainNavItemOrder.class).findAll();
    }
    /**
     * Runs as an async transaction, so getAllItems called straight after may still return the old
     * rows until the delete-and-insert commits.
     */
    public static void saveAll(List<MainNavItemOrder> items){
        AppManager.getInstance().getRealm().executeTransactionAsync((r)->{
            r.where(MainNavItemOrder.class).findAll().deleteAllFromRealm();
            r.insert(items);
        });
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemOrder() {
        return itemOrder;
    }
}

/*
 * Realm-stored favourite channels, each an itemId with a sort order, read and written through
 * AppManager's shared Realm. getAllItems lists every row, saveAll replaces the whole table in one
 * synchronous transaction, and toggle adds or removes a single id. Favourites added by toggle get
 * order Integer.MAX_VALUE, so under an ascending sort on itemOrder they come after any saved with
 * explicit orders.
 */
package co.dalnetro.iptv.models.realm;

import co.dalnetro.iptv.app.AppManager;

import io.realm.RealmObject;

import java.util.List;

public class FavChannel extends RealmObject {
    private int itemId;
    private int itemOrder;

    public FavChannel(int id, int order) {
        this.itemId = id;
        this.itemOrder = order;
    }

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public FavChannel() {

    }

    public static List<FavChannel> getAllItems() {
        return AppManager.getInstance().getRealm().where(FavChannel.class).findAll();
    }
    /**
     * Deleting and inserting inside one transaction keeps the swap atomic; an empty list clears
     * every favourite.
     */
    public static void saveAll(List<FavChannel> items){
        AppManager.getInstance().getRealm().executeTransaction((r)->{
            r.where(FavChannel.class).findAll().deleteAllFromRealm();
            r.insert(items);
        });
    }

    /**
     * The lookup and the write happen in separate steps; an absent id is added, and a present one
     * is removed together with any duplicate rows for that id.
     */
    public static void toggle(int id){
        FavChannel item = getItemById(id);
        if(item == null){
            saveItem(id);
        }else{
            deleteItem(id);
        }
    }
    private static void deleteItem(int id){
        AppManager.getInstance().getRealm().executeTransaction((r)->{
            r.where(FavChannel.class).equalTo("itemId", id).findAll().deleteAllFromRealm();
        });
    }
    private static void saveItem(int id){
        FavChannel item = new FavChannel(id, Integer.MAX_VALUE);
        AppManager.getInstance().getRealm().executeTransaction((r)->{
            r.insert(item);
        });
    }

    public static FavChannel getItemById(int id){
        return AppManager.getInstance().getRealm().where(FavChannel.class).equalTo("itemId", id).findFirst();
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }


}

/*
 * Realm-stored set of locked channel ids, read and written through AppManager's shared Realm.
 * toggle adds or removes one id, and isLocked reports whether a row exists for it. Unlike
 * FavChannel, saveAll here runs asynchronously and rows added by toggle get order 0.
 */
package co.dalnetro.iptv.models.realm;

import co.dalnetro.iptv.app.AppManager;

import io.realm.RealmObject;

import java.util.List;

public class ProtectedChannel extends RealmObject {
    private int itemId;
    private int itemOrder;

    public ProtectedChannel(int id, int order) {
        this.itemId = id;
        this.itemOrder = order;
    }

    public ProtectedChannel() {

    }

    public static List<ProtectedChannel> getAllItems() {
        return AppManager.getInstance().getRealm().where(ProtectedChannel.class).findAll();
    }
    /**
     * The replacement commits later on another thread, so isLocked or getAllItems called right
     * after may still see the old set; an empty list unlocks everything.
     */
    public static void saveAll(List<ProtectedChannel> items){
        AppManager.getInstance().getRealm().executeTransactionAsync((r)->{
            r.where(ProtectedChannel.class).findAll().deleteAllFromRealm();
            r.insert(items);
        });
    }


    /**
     * A channel with no row becomes locked; one with a row is unlocked, and every row with that
     * itemId is deleted.
     */
    public static void toggle(int id){
        ProtectedChannel item = getItemById(id);
        if(item == null){
            saveItem(id);
        }else{
            deleteItem(id);
        }
    }
    private static void deleteItem(int id){
        AppManager.getInstance().getRealm().executeTransaction((r)->{
            r.where(ProtectedChannel.class).equalTo("itemId", id).findAll().deleteAllFromRealm();
        });
    }
    private static void saveItem(int id){
        // The order value is fixed at 0 because locking depends only on whether the row exists.
        ProtectedChannel item = new ProtectedChannel(id, 0);
        AppManager.getInstance().getRealm().executeTransaction((r)->{
            r.insert(item);
        });
    }

    public static ProtectedChannel getItemById(int id){
        return AppManager.getInstance().getRealm().where(ProtectedChannel.class).equalTo("itemId", id).findFirst();
    }



    /**
     * Locked means at least one row with this itemId exists; itemOrder plays no part.
     */
    public static boolean isLocked(int channelId) {
        return getItemById(channelId) != null;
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

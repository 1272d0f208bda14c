// Stand-in for Realm's RealmResults (io.realm): a live, read-only list that re-runs its query after each change to the store.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private long seenVersion = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private synchronized List<E> rows() {
        long v = Realm.version();
        if (rows == null || v != seenVersion) {
            rows = Collections.unmodifiableList(query.matches());
            seenVersion = v;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Iterates over the rows as they are when iteration starts.
     */
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /**
     * Deletes every row the query matches now; true if any was deleted.
     */
    public boolean deleteAllFromRealm() {
        return Realm.delete(query.modelClass(), query.matches());
    }
}

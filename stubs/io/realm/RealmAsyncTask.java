// Stand-in for Realm's RealmAsyncTask (io.realm): handle of a transaction started with executeTransactionAsync.
package io.realm;

public interface RealmAsyncTask {
}

// Stand-in for Realm (io.realm): its native core does not load on a JVM; an in-memory store per model class, kept for the process.
package io.realm;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Object LOCK = new Object();
    private static final Realm DEFAULT = new Realm();
    /** Rows of each model class, in insertion order. */
    private static Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    /** Bumped by every change, so live results know when to re-run their query. */
    private static long version;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Starts the store for this app process, empty as on a fresh install.
     */
    public static void init(Context context) {
        synchronized (LOCK) {
            tables = new HashMap<>();
            version++;
        }
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Runs the transaction atomically: if it throws, every change it made is rolled back.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            Map<Class<?>, List<RealmModel>> before = copyOf(tables);
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                tables = before;
                version++;
                throw e;
            }
        }
    }

    /**
     * Runs at once on the calling thread; a failure is rolled back and logged, as Realm does for
     * an async transaction without an error callback.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            Log.e("REALM", "Transaction failed", e);
        }
        return new RealmAsyncTask() {
        };
    }

    /**
     * Stores a copy of the object, so later changes to the object do not reach the store.
     */
    public void insert(RealmModel object) {
        synchronized (LOCK) {
            List<RealmModel> rows = tables.get(object.getClass());
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(object.getClass(), rows);
            }
            rows.add(copy(object));
            version++;
        }
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insert(object);
        }
    }

    static long version() {
        synchronized (LOCK) {
            return version;
        }
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> rows(Class<E> clazz) {
        synchronized (LOCK) {
            List<RealmModel> rows = tables.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
        }
    }

    static <E> boolean delete(Class<E> clazz, List<E> doomed) {
        synchronized (LOCK) {
            List<RealmModel> rows = tables.get(clazz);
            if (rows == null || doomed.isEmpty()) {
                return false;
            }
            Map<Object, Boolean> set = new IdentityHashMap<>();
            for (E e : doomed) {
                set.put(e, true);
            }
            boolean changed = rows.removeIf(set::containsKey);
            if (changed) {
                version++;
            }
            return changed;
        }
    }

    private static Map<Class<?>, List<RealmModel>> copyOf(Map<Class<?>, List<RealmModel>> source) {
        Map<Class<?>, List<RealmModel>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> e : source.entrySet()) {
            copy.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return copy;
    }

    private static RealmModel copy(RealmModel object) {
        try {
            Constructor<? extends RealmModel> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            RealmModel row = ctor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(row, f.get(object));
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm needs a no-argument constructor in " + object.getClass().getName(), e);
        }
    }
}

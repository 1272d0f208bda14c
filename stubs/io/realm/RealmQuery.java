// Stand-in for Realm's RealmQuery (io.realm): filters the in-memory rows of one model class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * Real Realm rejects an Integer for a field that is not an integer type; here such a field
     * simply never matches.
     */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    /**
     * A live list: it follows later inserts and deletes that this query matches.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = matches();
        // Returns the stored row itself. Real Realm refuses edits to a managed row outside a
        // transaction; here such an edit changes the store directly.
        return rows.isEmpty() ? null : rows.get(0);
    }

    Class<E> modelClass() {
        return clazz;
    }

    List<E> matches() {
        List<E> out = new ArrayList<>();
        for (E row : Realm.rows(clazz)) {
            if (matches(row)) {
                out.add(row);
            }
        }
        return out;
    }

    private boolean matches(E row) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object actual = fields.get(i).get(row);
                Object wanted = values.get(i);
                if (actual instanceof Number && wanted instanceof Number) {
                    if (((Number) actual).longValue() != ((Number) wanted).longValue()) {
                        return false;
                    }
                } else if (!Objects.equals(actual, wanted)) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }
}

// Stand-in for Firebase's DataSnapshot: a copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // The leaf's String, a Map for a node, null where nothing is stored.
    public Object getValue() {
        return value;
    }

    // Fills the object's fields from the node's children of the same names.
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) {
            return null;
        }
        try {
            T object = valueType.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    Field field = valueType.getDeclaredField((String) entry.getKey());
                    field.setAccessible(true);
                    field.set(object, entry.getValue());
                } catch (NoSuchFieldException | IllegalArgumentException ignored) {
                    // a key that the class doesn't hold, or a node where it wants a String
                }
            }
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Can't make " + valueType.getName(), e);
        }
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}

// Stand-in for Firebase's DatabaseReference: a path into the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    // Like the server, refuses a key with a character that a path can't hold.
    public DatabaseReference child(String pathString) {
        if (!pathString.matches("[^.#$\\[\\]]+")) {
            throw new IllegalArgumentException("Invalid path: " + pathString);
        }
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new DatabaseReference(database, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    // A String is stored as a leaf, a Map as child nodes; null removes the node.
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            String[] keys = path.split("/");
            Map<String, Object> node = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    if (value == null) {
                        break;
                    }
                    next = new TreeMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.put(keys[keys.length - 1], store(value));
            }
            for (int i = 0; i < database.watchers.size(); i++) {
                String watched = database.watchedPaths.get(i).path;
                if (watched.equals(path) || watched.startsWith(path + "/") || path.startsWith(watched + "/")) {
                    database.deliver(database.watchedPaths.get(i), database.watchers.get(i));
                }
            }
        }
    }

    public void addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.watchedPaths.add(this);
            database.watchers.add(listener);
        }
        database.deliver(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            for (int i = database.watchers.size() - 1; i >= 0; i--) {
                if (database.watchers.get(i) == listener && database.watchedPaths.get(i).path.equals(path)) {
                    database.watchers.remove(i);
                    database.watchedPaths.remove(i);
                }
            }
        }
    }

    // A child under a new key that sorts after every key pushed before it.
    public DatabaseReference push() {
        synchronized (database) {
            return child(String.format("%013d%07d", System.currentTimeMillis(), database.pushed++));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(this, listener);
    }

    DataSnapshot snapshot() {
        synchronized (database) {
            Object node = database.root;
            for (String key : path.split("/")) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
            return new DataSnapshot(store(node));
        }
    }

    // A deep copy, so that a snapshot doesn't change with the tree and the tree with the caller's map.
    private static Object store(Object value) {
        if (!(value instanceof Map)) {
            return value == null ? null : value.toString();
        }
        Map<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getValue() != null) {
                node.put(entry.getKey().toString(), store(entry.getValue()));
            }
        }
        return node;
    }
}

// Stand-in for Firebase's Realtime Database client: a small working replacement for the server,
// one tree in memory per process, shared by every screen and the receiver.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> root = new TreeMap<>();
    final List<DatabaseReference> watchedPaths = new ArrayList<>();
    final List<ValueEventListener> watchers = new ArrayList<>();
    int pushed;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }

    // Listeners are called on the main looper, after the call that asked for them has returned.
    void deliver(final DatabaseReference reference, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(reference.snapshot());
            }
        });
    }
}

/*
 * Stand-in for the Firebase Realtime Database client (not served here, and there is no server):
 * with no server to answer, every read is cancelled, and a listener still attached hears
 * onCancelled on the main thread. A cancelled or removed listener hears nothing more.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    /** The listeners attached to the root, whichever reference attached them. */
    private static final Set<ValueEventListener> attached = new HashSet<>();

    DatabaseReference() {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        attached.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (attached.remove(listener)) {
                    listener.onCancelled(new DatabaseError());
                }
            }
        });
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Here this acts like a lasting listener, which hears one cancellation only.
        addValueEventListener(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        attached.remove(listener);
    }
}

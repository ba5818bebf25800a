/*
 * Stand-in for the Firebase Realtime Database client (not served here, and there is no server):
 * with no server to answer, every read is cancelled, and the listener hears onCancelled on the
 * main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    DatabaseReference() {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancelled(new DatabaseError());
            }
        });
        return listener;
    }
}

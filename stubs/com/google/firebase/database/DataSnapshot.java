/*
 * Stand-in for the Firebase Realtime Database client (not served here): the value read at a
 * location. With no server, no read delivers one.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}

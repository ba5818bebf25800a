/*
 * Stand-in for the Firebase Realtime Database client (not served here, and there is no server):
 * the database whose root reference the screens read their ad IDs from.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}

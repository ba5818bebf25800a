/*
 * Stand-in for the Firebase Realtime Database client (not served here): why a read was cancelled.
 * Here it always is, as there is no server.
 */
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}

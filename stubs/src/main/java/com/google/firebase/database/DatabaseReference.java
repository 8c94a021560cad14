// Stand-in for Firebase Realtime Database (not served): references to paths, nothing is synced.
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    @Override
    public String toString() {
        return path;
    }
}

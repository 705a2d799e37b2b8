// Stand-in for the Firebase Realtime Database client (the back end is not rebuilt): one database
// object for each app.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseDatabase {
    private static final Map<FirebaseApp, FirebaseDatabase> DATABASES = new HashMap<>();

    public final FirebaseApp app;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = DATABASES.get(app);
        if (database == null) {
            database = new FirebaseDatabase(app);
            DATABASES.put(app, database);
        }
        return database;
    }
}

// Stand-in for Firebase's app registry (the back end is not rebuilt): apps are registered by name
// and looked up by it; an unknown name throws, as the real registry does.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static synchronized FirebaseApp initializeApp(String name) {
        FirebaseApp app = new FirebaseApp(name);
        APPS.put(name, app);
        return app;
    }

    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }

    public String getName() {
        return name;
    }
}

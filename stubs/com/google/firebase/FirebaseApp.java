// Stand-in for Firebase's app registry (the back end is not rebuilt): apps are registered by name
// and looked up by it; an unknown name throws, as the real registry does. Starting a name again
// keeps its app, as the host here starts the application once for each test.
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
        // The real call also requires a context and options.
        return APPS.computeIfAbsent(name, FirebaseApp::new);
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

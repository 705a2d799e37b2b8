/*
 * Small Android helpers that the shared ServiceLocator hands out, where each call builds a fresh
 * map or builder.
 */
package app.runtime;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public final class AdUtils {
    /** Each query parameter name of the uri with its first value, decoded. */
    public HashMap<String, String> parseQuery(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        // Each name comes once from the set, so a repeated parameter keeps its first value; an
        // opaque uri throws UnsupportedOperationException here.
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}

// Stand-in for the Material components' MaterialAttributes: resolving theme attributes.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

public final class MaterialAttributes {
    private MaterialAttributes() {
    }

    /** The attribute's value in the context's theme, or null when the theme has none. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** As resolve(), but a missing attribute is an error naming the component that needs it. */
    public static TypedValue resolveTypedValueOrThrow(Context context, int attr, String componentName) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                            + "You can either set the attribute in your theme or update your theme "
                            + "to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }
}

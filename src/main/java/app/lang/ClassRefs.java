/*
 * Wraps a Java class in a Kotlin ClassReference, making a new one on each call.
 */
package app.lang;

import kotlin.jvm.internal.ClassReference;

/** Class references as the Kotlin-side helpers take them. */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ClassReference of(Class<?> cls) {
        return new ClassReference(cls);
    }
}

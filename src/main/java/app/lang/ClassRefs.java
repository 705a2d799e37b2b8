package app.lang;

/** Class references as the Kotlin-side helpers take them. */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static ah.e_2 of(Class<?> cls) {
        return new ah.e_2(cls);
    }
}

/*
 * Keeps one message under edit. The constructor makes a fresh message from the default one, and
 * build hands that message out and marks it built. copyOnWrite must run before each edit, so a
 * message already handed out is never changed in place. After the copy, built stays false until
 * the next build.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Builds a message: edits go to {@link #instance}, copied first when it was already built. */
public abstract class BaseMessageBuilder {
    public final BaseMessage defaultInstance;
    public BaseMessage instance;
    private boolean built;

    protected BaseMessageBuilder(BaseMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Method id 4 makes dynamicMethod return a new, empty message of the default's class.
        this.instance = (BaseMessage) defaultInstance.dynamicMethod(null, 4);
    }

    /** Makes {@link #instance} a fresh copy when a built message shares it. */
    public final void copyOnWrite() {
        if (!built) {
            return;
        }
        BaseMessage copy = (BaseMessage) defaultInstance.dynamicMethod(null, 4);
        try {
            // Walks from the concrete class up to, but not including, BaseMessage, copying every
            // instance field. BaseMessage's own fields are skipped, which is why wireFields is
            // copied by hand below.
            for (Class<?> type = instance.getClass(); type != BaseMessage.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(instance));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        copy.wireFields.putAll(instance.wireFields);
        instance = copy;
        // The new copy is unshared, so later edits can go straight to it until build is called
        // again.
        built = false;
    }

    public BaseMessage build() {
        built = true;
        return instance;
    }
}

// Stand-in for the Kotlin runtime's kotlin.coroutines.CoroutineContext: elements looked up by key.
package sg;

public interface f_2 {
    /** The element under the key, or null. */
    <E extends Element> E b(Key<E> key);

    /** An element of a context. */
    interface Element extends f_2 {
    }

    /** The key of an element type. */
    interface Key<E extends Element> {
    }
}

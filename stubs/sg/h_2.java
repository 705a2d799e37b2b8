// Stand-in for the Kotlin runtime's kotlin.coroutines.EmptyCoroutineContext: a context with no
// elements.
package sg;

public final class h_2 implements f_2 {
    public static final h_2 c = new h_2();

    private h_2() {
    }

    @Override
    public <E extends Element> E b(Key<E> key) {
        return null;
    }
}

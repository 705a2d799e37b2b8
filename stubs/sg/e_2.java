// Stand-in for the Kotlin runtime's kotlin.coroutines.ContinuationInterceptor: the context element
// that wraps continuations (for example to dispatch them to a thread).
package sg;

public interface e_2 extends f_2.Element {
    /** The continuation wrapped by this interceptor. */
    d_2 N(d_2 continuation);

    /** The key of the interceptor element. */
    final class a_2 implements f_2.Key<e_2> {
        public static final a_2 c = new a_2();

        private a_2() {
        }
    }
}

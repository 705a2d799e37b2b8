// Stand-in for the Kotlin runtime's kotlin.coroutines.Continuation: a computation to resume,
// running in a context.
package sg;

public interface d_2 {
    f_2 getContext();
}

// Stand-in for the Kotlin runtime's kotlin.reflect.KClass: a class seen from Kotlin.
package eh;

public interface b_2 {
}

// Stand-in for a Kotlin runtime marker type that a constructor takes only to tell overloads
// apart (kotlin.jvm.internal.DefaultConstructorMarker).
package ih;

public final class e0_2 {
    private e0_2() {
    }
}

/*
 * Declares a final, empty subclass of c5.b_2 in the ads package.
 */
package ads;

public final class AdListenerBase extends c5.b_2 {
}

/*
 * Holds three int codes side by side, with no rule linking them.
 */
package app.core;

/** Three codes kept together. */
public final class CodeTriple {
    public final int first;
    public final int second;
    public final int third;

    public CodeTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

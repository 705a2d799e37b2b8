package app.core;

/** A component built for one of the kinds its callers tell apart by number. */
public class qd0 {
    public final int a;

    public qd0(int kind) {
        this.a = kind;
    }
}

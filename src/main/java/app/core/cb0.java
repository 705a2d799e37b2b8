package app.core;

/** A component built for one of the kinds its callers tell apart by number. */
public class cb0 {
    public final int a;

    public cb0(int kind) {
        this.a = kind;
    }
}

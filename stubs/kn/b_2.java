// Stand-in for the crypto library's X.500 RDN: one or more attribute type and value pairs.
package kn;

public final class b_2 {
    public final c_2 c;

    public b_2(a_2... values) {
        this.c = new c_2(values);
    }

    /** The attributes, in order. */
    public a_2[] x() {
        return c.c.clone();
    }

    /** The first attribute, or null when there is none. */
    public a_2 u() {
        return c.c.length == 0 ? null : c.c[0];
    }
}

// Stands in for the mobile ads SDK's ad listener (s4.c_2): the SDK calls these on ad events.
package s4;

public abstract class c_2 {
    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad was closed. */
    public void a() {
    }

    /** The load failed. */
    public void b(j_2 adError) {
    }

    /** The ad loaded. */
    public void d() {
    }

    /** The ad opened. */
    public void e() {
    }
}

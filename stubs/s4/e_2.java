// Stands in for the mobile ads SDK's ad request (s4.e_2): it carries the ad string of a load.
package s4;

public final class e_2 {
    public final String adString;

    public e_2(String adString) {
        this.adString = adString;
    }
}

// Stand-in for the measurement library's name lookup: a value for a pair of names, or null.
package j6;

public interface j1_2 {
    String h(String first, String second);
}

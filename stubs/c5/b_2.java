// Stands in for the mobile ads SDK's base ad listener class (c5.b_2); the code only extends it.
package c5;

public class b_2 {
}

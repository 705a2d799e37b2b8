/*
 * Stores the expression text as given; nothing here parses or checks it.
 */
package constraints;

/**
 * A constraint given as an EL expression that must evaluate to true.
 */
public class ExpressionTarget {
    public final String expression;

    public ExpressionTarget(String expression) {
        this.expression = expression;
    }
}

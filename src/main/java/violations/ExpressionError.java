/*
 * Records one failed expression evaluation. The thrown cause and its ValidationContext are fixed
 * at construction, while the bean is filled in later through setBean and stays null until then.
 */
package violations;

import validation.ValidationContext;

/**
 * An expression that failed to evaluate, with its cause and the bean it was evaluated for.
 */
public class ExpressionError {
    public final Throwable cause;
    public final ValidationContext context;
    public Object bean;

    public ExpressionError(Throwable cause, ValidationContext context) {
        this.cause = cause;
        this.context = context;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }
}

/*
 * A one-method interface; the constraint comes from the context, not from the evaluator.
 */
package constraints;

import validation.ValidationContext;

/**
 * Decides whether a bean satisfies the constraint held by the validation context.
 */
public interface ExpressionEvaluator {
    boolean isValid(Object bean, ValidationContext validationContext);
}

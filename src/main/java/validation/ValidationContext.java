/*
 * Pairs the constraint under validation with a growing list of expression errors, so each
 * ExpressionError can point back to the context it came from while the context collects them in
 * the order they were added.
 */
package validation;

import java.util.ArrayList;
import java.util.List;

import violations.ExpressionError;

/**
 * The constraint being checked and the errors recorded while checking it.
 */
public class ValidationContext {
    public final Object constraint;
    public final List<ExpressionError> errors = new ArrayList<>();

    public ValidationContext(Object constraint) {
        this.constraint = constraint;
    }

    public void addError(ExpressionError error) {
        errors.add(error);
    }
}

/*
 * Evaluates a constraint's expression as a boolean against a bean: isValid takes the expression
 * from the validation context's constraint, wraps the bean in an ElContextImpl and calls evaluate.
 * The shared factory is built once, when FactoryHolder is first used.
 */
package el.expr;

import constraints.ExpressionEvaluator;
import constraints.ExpressionTarget;

import validation.ValidationContext;

import javax.el.ExpressionFactory;
import javax.el.ValueExpression;

import violations.ExpressionError;

public final class ExpressionChecker implements ExpressionEvaluator {

    public static final ExpressionFactory getFactory() {
        return FactoryHolder.factory;
    }

    public static boolean evaluate(
        String expression,
        ElContextImpl elContext, // ELContext
        ValidationContext validationContext,
        Object bean
    ) {
        ExpressionFactory factory = getFactory();
        // Created outside the try, so a parse error or a null factory reaches the caller instead
        // of being recorded.
        ValueExpression valueExpression = factory.createValueExpression(
            elContext,
            expression,
            Boolean.class
        );
        try {
            return (Boolean) valueExpression.getValue(elContext);
        } catch (Throwable e) {
            ExpressionError expressionError = new ExpressionError(e, validationContext);
            expressionError.setBean(bean);
            validationContext.addError(expressionError);
        }
        return false;
    }

    @Override
    public final boolean isValid(Object bean, ValidationContext validationContext) {
        // Assumes the current constraint is an ExpressionTarget; any other type throws
        // ClassCastException.
        ExpressionTarget expressionTarget =
            (ExpressionTarget) validationContext.constraint;
        String expression = expressionTarget.expression;
        ElContextImpl elContext = new ElContextImpl(bean);
        return evaluate(
            expression,
            elContext,
            validationContext,
            bean
        );
    }

    public static final class FactoryHolder {

        public static final ExpressionFactory factory;

        static {
            factory = createFactory();
        }

        public static final ExpressionFactory createFactory() {
            try {
                return ExpressionFactory.newInstance();
            } catch (RuntimeException exception) {
                // No EL implementation available
                return null;
            }
        }
    }

}

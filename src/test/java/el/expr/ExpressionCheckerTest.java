/*
 * Tests that ExpressionChecker.isValid evaluates the target's EL expression as a boolean. An
 * evaluation failure is recorded in the context's errors with the bean and context and yields
 * false. A parse failure is not recorded and throws ELException instead.
 */
package el.expr;

import static org.junit.Assert.*;

import constraints.ExpressionTarget;
import javax.el.ELException;
import org.junit.Test;
import validation.ValidationContext;

public class ExpressionCheckerTest {

    private static ValidationContext context(String expression) {
        return new ValidationContext(new ExpressionTarget(expression));
    }

    @Test
    public void isValidEvaluatesExpressionAsBoolean() {
        // This checks both the "and" operator and string equality with "==".
        ValidationContext context = context("${2 > 1 and 'a' == 'a'}");
        assertTrue(new ExpressionChecker().isValid("bean", context));
        assertFalse(new ExpressionChecker().isValid("bean", context("${1 > 2}")));
        assertTrue(context.errors.isEmpty());
    }

    @Test
    public void evaluationFailureIsRecordedParseFailurePropagates() {
        // The unresolved identifier fails at evaluation, so the failure is recorded as one error
        // and isValid returns false.
        ValidationContext context = context("${missing}");
        assertFalse(new ExpressionChecker().isValid("bean", context));
        assertEquals(1, context.errors.size());
        assertEquals("bean", context.errors.get(0).bean);
        assertSame(context, context.errors.get(0).context);
        // A syntax error in "${1 +}" escapes isValid as an ELException instead of being recorded.
        assertThrows(ELException.class, () -> new ExpressionChecker().isValid("bean", context("${1 +}")));
    }
}

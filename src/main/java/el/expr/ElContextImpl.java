/*
 * Supplies the EL context for checking one bean: properties resolve through a read-only bean
 * resolver, while the function and variable mappers resolve nothing.
 */
package el.expr;

import java.lang.reflect.Method;

import javax.el.BeanELResolver;
import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.FunctionMapper;
import javax.el.ValueExpression;
import javax.el.VariableMapper;

public final class ElContextImpl extends ELContext {

    public final Object bean;
    private final FunctionMapper functionMapper;
    private final VariableMapper variableMapper;
    private final ELResolver beanResolver;

    public ElContextImpl(Object bean) {
        this.bean = bean;
        functionMapper = new FunctionMapperImpl();
        // Must follow the bean assignment, since the mapper's constructor reads bean; a null bean
        // throws NullPointerException at getClass().
        variableMapper = new VariableMapperImpl();
        // The true flag makes the resolver read-only, so setting a property through it fails.
        beanResolver = new BeanELResolver(true);
    }

    public static Object getBean(ElContextImpl context) {
        return context.bean;
    }

    @Override
    public ELResolver getELResolver() {
        return beanResolver;
    }

    @Override
    public FunctionMapper getFunctionMapper() {
        return functionMapper;
    }

    @Override
    public VariableMapper getVariableMapper() {
        return variableMapper;
    }

    public final class FunctionMapperImpl extends FunctionMapper {

        @Override
        public Method resolveFunction(String prefix, String localName) {
            // Null for every name means no EL function can be called.
            return null;
        }
    }

    public final class VariableMapperImpl extends VariableMapper {

        public VariableMapperImpl() {
            ExpressionFactory factory = ExpressionChecker.getFactory();
            // Needs the shared factory, so this throws NullPointerException when no EL
            // implementation was found.
            factory.createValueExpression(
                getBean(ElContextImpl.this),
                getBean(ElContextImpl.this).getClass()
            );
        }

        @Override
        public ValueExpression resolveVariable(String variable) {
            // Every lookup misses, and setVariable below stores nothing.
            return null;
        }

        @Override
        public ValueExpression setVariable(String variable, ValueExpression expression) {
            return null;
        }

    }

}

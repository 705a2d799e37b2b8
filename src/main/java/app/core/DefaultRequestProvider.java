/*
 * Shared-instance adapter: provide returns create() from whatever InstanceHolder currently holds,
 * and accept calls onChanged on the given ChangeListener.
 */
package app.core;

public final class DefaultRequestProvider implements Consumer, supply.ValueProvider
{
    public static final DefaultRequestProvider INSTANCE_ONE = new DefaultRequestProvider();
    public static final DefaultRequestProvider INSTANCE_TWO = new DefaultRequestProvider();

    @Override
    public Object provide()
    {
        return instances.InstanceHolder.INSTANCE.get().create();
    }

    @Override
    public void accept(Object obj) { ((ChangeListener) obj).onChanged(); }
}

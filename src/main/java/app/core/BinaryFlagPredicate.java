/*
 * Integer predicate that accepts exactly the values 0 and 1 and rejects all others.
 */
package app.core;

public final class BinaryFlagPredicate implements IntPredicate
{
    public static final BinaryFlagPredicate INSTANCE = new BinaryFlagPredicate();

    @Override
    public final boolean isZeroOrOne(int value)
    {
        return value == 0 || value == 1;
    }
}

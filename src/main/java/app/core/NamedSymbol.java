/*
 * Marker object told apart by identity, since equals is not overridden; toString shows the name in
 * angle brackets.
 */
package app.core;

/** A unique marker object, known by its name. */
public final class NamedSymbol {
    public final String symbol;
    public final int kind;

    public NamedSymbol(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

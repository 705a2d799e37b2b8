/*
 * A marker interface for readers that declares no methods.
 */
package app.io;

public interface BaseReader {
}

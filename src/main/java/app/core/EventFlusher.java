/*
 * Single-method callback contract; what flush does is left to implementers.
 */
package app.core;

public interface EventFlusher
{
    void flush();
}

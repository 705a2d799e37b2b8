package app.core;

/** Parameters of a bound handler. */
public interface HandlerParams {
}

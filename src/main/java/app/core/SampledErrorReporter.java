/*
 * The rate comes with each report, so sampling is chosen per call and per key.
 */
package app.core;

/** Takes errors that are reported only at the given sampling rate. */
public interface SampledErrorReporter {
    void reportSampled(Throwable e, String key, float samplingRate);
}

/*
 * An interface with two calls: prepare, and getController, which returns a ViewController.
 */
package app.core;

/** Hosts an ad's web view. */
public interface AdWebHost {
    void prepare();

    ViewController getController();
}

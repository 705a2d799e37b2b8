package providers;

import java.io.OutputStream;

/**
 * Output stream base that gives subclasses an optional finish step.
 */
public abstract class BaseOutputStream extends OutputStream {

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void finish() {

    }
}

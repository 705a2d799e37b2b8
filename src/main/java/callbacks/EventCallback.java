package callbacks;

/**
 * Declares nothing of its own: FileListCallbacks' e comes from androidx.lifecycle.d0.
 */
public interface EventCallback {
}

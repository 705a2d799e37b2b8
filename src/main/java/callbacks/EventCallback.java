package callbacks;

/**
 * Declares nothing of its own: FileListCallbacks' onChanged comes from androidx.lifecycle.Observer.
 */
public interface EventCallback {
}

package events;

/**
 * Delivers events to its subscribers.
 */
public interface EventBus {
    /**
     * Declares nothing of its own: StoragesListener's e comes from androidx.lifecycle.d0.
     */
    interface Subscriber {
    }
}

package events;

/**
 * Delivers events to its subscribers.
 */
public interface EventBus {
    /**
     * Declares nothing of its own: StoragesListener's onChanged comes from androidx.lifecycle.Observer.
     */
    interface Subscriber {
    }
}

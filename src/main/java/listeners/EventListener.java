package listeners;

/**
 * A listener of the ad's rendering events (AdObject.eventListeners); phase notifications reach
 * those that also implement BaseListener or ExtendedListener.
 */
public interface EventListener {
}

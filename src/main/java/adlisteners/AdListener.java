package adlisteners;

/**
 * A listener the ad's owner registers on the ad (AdObject.adListeners / extraAdListeners); phase
 * notifications reach those that also implement BaseListener or ExtendedListener.
 */
public interface AdListener {
}

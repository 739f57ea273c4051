package callback;

/** Marker for the callback roles that CompatWrapper plays without a shared method. */
public interface Callback {
}

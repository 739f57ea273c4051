package app.merge;

/**
 * The object an ad request loaded, which the ad shows.
 */
public interface AdInstance {
}

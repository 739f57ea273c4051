package visibility;

/** Visibility tracker callback: the ad became shown, then counted as an impression. */
public interface NetworkParamsProvider {
    boolean onVisibilityShown();

    void onVisibilityImpression();
}

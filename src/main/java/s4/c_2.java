package s4;

/**
 * Callback of a full-screen ad adapter.
 */
public interface c_2 {
    void onAdLoaded();

    void onAdLoadFailed(E4.a_2 error);

    void onAdShown();

    void onAdClicked();

    void onAdExpired();

    void onAdClosed();
}

package merge;

/**
 * Stand-in for the bidding SDK core's merged network ad of a response (the networks' SDKs are not
 * served): destroyed with the response.
 */
public class MergeAd {
    public boolean destroyed;

    public void onDestroy() {
        destroyed = true;
    }
}

package s4;

/**
 * Callback of an interstitial ad adapter.
 */
public interface h_2 extends c_2 {
}

/*
 * Both outcomes pass the adapter concerned; a failure also passes a message string.
 */
package io.bidmachine;

/** Waits for a network adapter's initialization. */
public interface InternalNetworkInitializationCallback {
    void onSuccess(NetworkAdapter networkAdapter);

    void onFail(NetworkAdapter networkAdapter, String message);
}

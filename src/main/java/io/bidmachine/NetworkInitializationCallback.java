/*
 * A network SDK reports success here, or failure with a message.
 */
package io.bidmachine;

/** Told by a network SDK when its initialization ends. */
public interface NetworkInitializationCallback {
    void onSuccess();

    void onFail(String message);
}

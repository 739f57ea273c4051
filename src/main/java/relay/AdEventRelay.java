/*
 * Reports two playback events from an ad: completion and pause.
 */
package relay;

/** Receives the playback events an IAB (MRAID/VAST) ad reports through its click relay. */
public interface AdEventRelay {
    void onCompleted();

    void onPaused();
}

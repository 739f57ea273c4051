/*
 * Immutable time value in milliseconds, fixed at construction.
 */
package events;

/** An impression of a shown ad, with the time it was counted. */
public final class Impression {
    public final long timeMs;

    public Impression(long timeMs) {
        this.timeMs = timeMs;
    }
}

/*
 * Holds a single kind code, set once in the constructor.
 */
package streaming;

/** Role object that CompatWrapper holds as its default target; kind records which role it plays. */
public final class StreamingConfig {
    public final int kind;

    public StreamingConfig(int kind) {
        this.kind = kind;
    }
}

/*
 * Immutable record of a failure code and its description; the code is neither checked nor mapped
 * here.
 */
package creative;

/**
 * What was wrong with a creative that could not be shown.
 */
public class BrokenCreativeData {
    public final int code;
    public final String description;

    public BrokenCreativeData(int code, String description) {
        this.code = code;
        this.description = description;
    }
}

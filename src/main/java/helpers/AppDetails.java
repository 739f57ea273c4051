/*
 * Mutable holder whose kind is fixed at construction; the other fields stay null until set.
 */
package helpers;

/** The app description of a consent request: package, label and version code. */
public final class AppDetails {
    public final int kind;
    public String packageName;
    public String label;
    public String version;

    public AppDetails(int kind) {
        this.kind = kind;
    }
}

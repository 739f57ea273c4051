/*
 * kind is fixed at construction, while version is set afterwards and is null until then.
 */
package sdkinfo;

/** The SDK description of a consent request: its version. */
public final class SdkInfo {
    public final int kind;
    public String version;

    public SdkInfo(int kind) {
        this.kind = kind;
    }
}

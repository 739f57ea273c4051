/*
 * Everything is mutable except kind, which is fixed at construction. Cutouts is a raw List, so its
 * element type is not fixed here.
 */
package consentinfo;

import java.util.List;

/** The screen description of a consent request: size in dp, density and cutout rectangles. */
public final class ScreenInfo {
    public final int kind;
    public int widthDp;
    public int heightDp;
    public double density;
    public List cutouts;

    public ScreenInfo(int kind) {
        this.kind = kind;
    }
}

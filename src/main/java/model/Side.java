/*
 * Names the four edges a slide animation uses, and opposite maps each edge to the one across from
 * it.
 */
package model;

/** Side of a view that an animation slides it from or to. */
public enum Side {
    Left,
    Right,
    Top,
    Bottom;

    public Side opposite() {
        switch (this) {
            case Left:
                return Right;
            case Right:
                return Left;
            case Top:
                return Bottom;
            // Only Bottom reaches here, since the other three are matched above.
            default:
                return Top;
        }
    }
}

/*
 * RenderingMapper.toAnimations builds kind 2 with a Side, or kind 1 with a null side.
 */
package model;

/** An appear or disappear animation of a view: its kind (1 = fade, 2 = slide) and the side it slides from. */
public final class Animation {
    public final int animationKind;
    public final Side side;

    public Animation(int animationKind, Side side) {
        this.animationKind = animationKind;
        this.side = side;
    }
}

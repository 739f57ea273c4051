/*
 * Lookup tables filled once when the class loads: each array is indexed by an enum constant's
 * ordinal and holds the case number used by the transform switches.
 */
package animation;

import model.AnimationType;
import model.Side;

/**
 * Switch tables of the transforms. animationKindMap: index = animation kind - 1, value 1 = fade,
 * 2 = slide. Side: 1 = +X (right), 2 = -X (left), 3 = +Y (down), 4 = -Y (up). Animation type: 1 =
 * appear, 2 = disappear.
 */
public final class TransitionMappings {
    public static final int[] animationKindMap = {1, 2};
    /**
     * Sized by values().length, so an enum constant not assigned in the static block keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$model$Side = new int[Side.values().length];
    public static final int[] $SwitchMap$model$EventType = new int[AnimationType.values().length];

    static {
        $SwitchMap$model$Side[Side.Right.ordinal()] = 1;
        $SwitchMap$model$Side[Side.Left.ordinal()] = 2;
        $SwitchMap$model$Side[Side.Bottom.ordinal()] = 3;
        $SwitchMap$model$Side[Side.Top.ordinal()] = 4;
        $SwitchMap$model$EventType[AnimationType.Appear.ordinal()] = 1;
        $SwitchMap$model$EventType[AnimationType.Disappear.ordinal()] = 2;
    }

    private TransitionMappings() {
    }
}

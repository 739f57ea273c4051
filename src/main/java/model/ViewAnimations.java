/*
 * Holds a view's animations keyed by AnimationType, with at most one animation per key.
 */
package model;

import java.util.EnumMap;
import java.util.Map;

/** The animations of a view, by when they run. */
public final class ViewAnimations {
    /**
     * EnumMap keeps its keys in declaration order, so Appear comes before Disappear.
     */
    public final Map<AnimationType, Animation> animations = new EnumMap<>(AnimationType.class);
}

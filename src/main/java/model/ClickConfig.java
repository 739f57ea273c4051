package model;

import java.util.EnumMap;
import java.util.Map;

/** The animations of a view, by when they run. */
public final class ClickConfig {
    public final Map<AnimationType, Animation> eventRules = new EnumMap<>(AnimationType.class);
}

/*
 * Enum with a single constant, whose ordinal is 0.
 */
package consent;

/** Debug features a consent request can ask for. */
public enum DebugFeature {
    PREVIEWING_DEBUG_MESSAGES
}

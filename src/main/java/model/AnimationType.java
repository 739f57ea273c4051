/*
 * Keys the animations of a view or phase by when they run.
 */
package model;

/** When a view animates: as it appears or as it disappears. */
public enum AnimationType {
    Appear,
    Disappear
}

/*
 * Mutable holder of four edges that default to zero; no ordering between them is enforced.
 */
package consent;

/** One display cutout rectangle, in pixels. */
public final class CutoutBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
}

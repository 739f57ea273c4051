/*
 * Static is the only render mode, so the renderer has nothing else to choose.
 */
package render;

/** How the MRAID renderer shows an ad: Static shows the markup as it is. */
public enum RenderType {
    Static
}

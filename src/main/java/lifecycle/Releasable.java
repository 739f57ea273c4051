/*
 * A one-method interface; onRelease takes no arguments and returns nothing.
 */
package lifecycle;

/** Something told when it is released. */
public interface Releasable {
    void onRelease();
}

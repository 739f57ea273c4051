/*
 * Two no-argument callbacks, one at each end of a load.
 */
package loading;

/** Start and end of a load (an image into a holder, a batch of images). */
public interface LoadListener {
    void onStart();

    void onComplete();
}

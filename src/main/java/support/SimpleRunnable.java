/*
 * A Runnable that does nothing whatever its kind, so it can be passed to any API that requires a
 * callback.
 */
package support;

/** Runnable role; kind 0 is the no-op transaction-ready callback given to a surface sync group. */
public final class SimpleRunnable implements Runnable {
    public final int kind;

    public SimpleRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0: nothing to do once the surface has joined the group.
    }
}

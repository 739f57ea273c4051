/*
 * run calls perform, hands any throwable to onError (a no-op by default) and drops anything
 * onError throws.
 */
package app.view;

public interface SafeRunnable extends Runnable {
    void perform();

    default void onError(Throwable throwable) {}

    @Override
    default void run() {
        try {
            perform();
        } catch (Throwable e) {
            try {
                onError(e);
            } catch (Throwable ignored) {}
        }
    }
}

/*
 * Wraps AttachedSurfaceControl.applyTransactionOnDraw behind a static method.
 */
package app.tasks;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

/** API 33 call kept apart from its callers: applies a transaction with the next frame drawn. */
public final class SurfaceHelper {
    private SurfaceHelper() {
    }

    public static boolean applyOnDraw(AttachedSurfaceControl control, SurfaceControl.Transaction transaction) {
        // Returns the platform's own result of scheduling the transaction, unchanged.
        return control.applyTransactionOnDraw(transaction);
    }
}

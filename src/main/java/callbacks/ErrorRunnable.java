/*
 * Carries a status and a callback so that a font request failure can be posted as a Runnable. run
 * passes the status on to onTypefaceRequestFailed unchanged.
 */
package callbacks;

import androidx.core.provider.FontsContractCompat;

/** Reports a failed font request, with its status, to the request's callback. */
public final class ErrorRunnable implements Runnable {
    public final int status;
    public final int kind;
    public final FontsContractCompat.FontRequestCallback callback;

    public ErrorRunnable(int status, int kind, FontsContractCompat.FontRequestCallback callback) {
        this.status = status;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onTypefaceRequestFailed(this.status);
    }
}

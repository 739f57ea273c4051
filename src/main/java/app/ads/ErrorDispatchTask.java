/*
 * Delivers a consent-update failure to a ConsentStepHolder: run converts the stored
 * ConsentException with toError and passes the FormError to onConsentInfoUpdateFailure. AdLoadTask
 * posts it on the component handler with kind 0 or 1, and both kinds run the same steps.
 */
package app.ads;

import com.appodeal.ads.adapters.iab.unified.ConsentStepHolder;

import consent.FormError;

public final class ErrorDispatchTask implements Runnable {
    public final int kind;
    public final ConsentStepHolder callback;
    public final ConsentException error;

    public ErrorDispatchTask(ConsentStepHolder callback, ConsentException error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FormError error = this.error.toError();
                this.callback.onConsentInfoUpdateFailure(error);
                return;
            default:
                FormError error2 = this.error.toError();
                this.callback.onConsentInfoUpdateFailure(error2);
                return;
        }
    }
}

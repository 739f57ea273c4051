/*
 * Layout listener that resumes a waiting coroutine once. On the first layout change it detaches
 * itself from the view it was registered on, then resumes the continuation with the view that
 * changed, so later layouts are not seen.
 */
package app.view;

import android.view.View;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.internal.Intrinsics;

public final class OneShotLayoutListener implements View.OnLayoutChangeListener {

    public final View view;
    public final CancellableContinuation continuation;

    public OneShotLayoutListener(View view, CancellableContinuationImpl cont) {
        this.view = view;
        this.continuation = cont;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(v, "view");

        this.view.removeOnLayoutChangeListener(this);

        this.continuation.resumeWith(v);
    }
}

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
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Intrinsics.checkNotNullParameter(v, "view");

        // Removing itself first means later layouts cannot resume the same continuation again.
        this.view.removeOnLayoutChangeListener(this);

        // Resumes with the view passed to this callback.
        this.continuation.resumeWith(v);
    }
}

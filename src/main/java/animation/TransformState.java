/*
 * Immutable snapshot of three view properties; the view constructor reads alpha and both
 * translations at the moment of the call, so later changes to the view do not alter it.
 */
package animation;

import android.view.View;

/** Alpha and translation of a view at one end of an appear or disappear animation. */
public final class TransformState {
    public final float alpha;
    public final float translationX;
    public final float translationY;

    public TransformState(float alpha, float translationX, float translationY) {
        this.alpha = alpha;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    /** The view's current state. */
    public TransformState(View view) {
        this(view.getAlpha(), view.getTranslationX(), view.getTranslationY());
    }
}

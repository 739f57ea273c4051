/*
 * Both methods take the view and the animation type, so one provider can answer for appear and
 * disappear alike.
 */
package animation;

import android.view.View;

import model.AnimationType;

/** Gives the start and target states of a view's appear or disappear animation. */
public interface TransformProvider {
    TransformState getStartState(View view, AnimationType type);

    TransformState getTargetState(View view, AnimationType type);
}

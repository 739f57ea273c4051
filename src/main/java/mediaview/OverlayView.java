/*
 * A View subclass with only the context constructor; it adds no drawing or input handling of its
 * own.
 */
package mediaview;

import android.content.Context;
import android.view.View;

/** Top layer of an {@link OverlayFrameLayout}: a plain full-size view drawn above the content. */
public class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
    }
}

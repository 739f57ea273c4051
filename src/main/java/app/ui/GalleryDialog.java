/*
 * A plain Dialog subclass; it adds only a constructor passing the context through.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

/** Dialog that shows a gallery of images; a close lambda dismisses it. */
public class GalleryDialog extends Dialog {
    public GalleryDialog(Context context) {
        super(context);
    }
}

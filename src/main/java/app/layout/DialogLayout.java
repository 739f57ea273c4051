package app.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * Layout of an ad dialog with a close button at its top end; the close listener runs on click.
 */
public class DialogLayout extends FrameLayout {
    public final TextView closeButton;
    private Function0 onCloseClickListener;

    public DialogLayout(Context context) {
        super(context);
        closeButton = new TextView(context);
        closeButton.setText("\u2715");
        closeButton.setPadding(24, 24, 24, 24);
        closeButton.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.invoke();
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public Function0 getOnCloseClickListener() {
        return onCloseClickListener;
    }

    public void setOnCloseClickListener(Function0 listener) {
        onCloseClickListener = listener;
    }
}

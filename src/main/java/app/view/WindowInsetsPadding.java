/*
 * View listener that turns window insets into padding. Each time insets are applied, it reads the
 * insets of the types in the insetTypes mask and sets them as the view's four paddings, replacing
 * any earlier padding.
 */
package app.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsPadding implements View.OnApplyWindowInsetsListener {

    public final int insetTypes;

    public WindowInsetsPadding(int insetTypes) {
        this.insetTypes = insetTypes;
    }

    // Применяет паддинги к `selfView` на основе переданных `windowInsets`.
    @Override
    public final WindowInsets onApplyWindowInsets(View selfView, WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(selfView, "selfView");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");

        Insets insets = windowInsets.getInsets(insetTypes);

        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(typeInsets)");

        selfView.setPadding(insets.left, insets.top, insets.right, insets.bottom);

        // Returned unchanged, so nothing is consumed.
        return windowInsets;
    }
}

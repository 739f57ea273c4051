/*
 * Zero-argument factory chosen by kind: 0 returns the resolved context wrapped by InitState, 1
 * returns the resolved context itself, 2 builds an AdAreaLayout whose clicks go to a
 * ClickConsumer, and any other kind builds a DialogLayout.
 */
package app.nativead;

import android.content.Context;
import android.view.View;

import app.context.ContextResolver;
import app.layout.AdAreaLayout;
import app.layout.ClickConsumer;
import app.layout.DialogLayout;
import app.state.InitState;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewSupplier extends Lambda implements Function0 {
    public final int kind;

    public final Context context;

    public ViewSupplier(Context context, int kind) {
        super(0);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                // reading the static field makes sure InitState is initialised first
                AtomicBoolean atomicBoolean = InitState.initialized;
                return InitState.wrap(ContextResolver.resolve(context));
            case 1:
                return ContextResolver.resolve(context);
            case 2:
                View adAreaLayout = new AdAreaLayout(context);
                // Setting a listener also makes the layout clickable, so taps on it are consumed
                // by the layout.
                adAreaLayout.setOnClickListener(new ClickConsumer(0));
                return adAreaLayout;
            default:
                return new DialogLayout(context);
        }
    }
}

/*
 * One-argument callback that stores a local file Uri on one image of the tracker's native ad
 * object: kind 0 targets the icon image and any other kind targets the main image.
 */
package app.nativead;

import android.net.Uri;

import io.bidmachine.ImageDataImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocalUriSetter extends Lambda implements Function1 {
    public final int kind;

    public final MediaLoadTracker controller;

    public LocalUriSetter(MediaLoadTracker controller, int kind) {
        super(1);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                ImageDataImpl iconImage = ((NativeAdObject) this.controller.adObject).iconImage;
                // A missing image slot silently drops the Uri; the callback still returns Unit
                // either way.
                if (iconImage != null) {
                    iconImage.setLocalUri(uri);
                }
                return Unit.INSTANCE;
            default:
                Uri uri2 = (Uri) obj;
                ImageDataImpl mainImage = ((NativeAdObject) this.controller.adObject).mainImage;
                if (mainImage != null) {
                    mainImage.setLocalUri(uri2);
                }
                return Unit.INSTANCE;
        }
    }
}

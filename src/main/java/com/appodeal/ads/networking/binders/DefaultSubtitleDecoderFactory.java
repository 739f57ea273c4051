package com.appodeal.ads.networking.binders;

import S2.B_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.Rect;

import com.appodeal.ads.initializing.InitializingStep;
import com.explorestack.protobuf.e2_2;
import com.explorestack.protobuf.r4_2;

import i.l_2;
import i.x_2;

import io.bidmachine.e0_2;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

import r2.o_2;

public final class DefaultSubtitleDecoderFactory implements e2_2, D3.e_2, x_2, n3.g, p3.k_2, z4.e_2 {

    // Sums all bytes as unsigned values; null input gives 0.
    public static final int checksum(byte[] bytes) {
        if (bytes != null) {
            int length = bytes.length;
            int checksum = 0;

            int index = 0;
            while (index < length) {
                int b = bytes[index] & 0xFF;
                checksum += b;
                index++;
            }
            int result = checksum;

            return result;
        }
        return 0;
    }

    public static DefaultSubtitleDecoderFactory fromStyleResId(Context context, int styleResId) {
        e0_2.o("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, I0.a_2.n);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // Indices 0, 2, 1, 3 map to left, top, right, bottom, so the index order differs from the
        // Rect argument order.
        Rect rect = new Rect(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
        s2.c_2.y(context, obtainStyledAttributes, 4);
        s2.c_2.y(context, obtainStyledAttributes, 9);
        s2.c_2.y(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        int resourceId = obtainStyledAttributes.getResourceId(5, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(6, 0);
        d1.a_2 fallback = new d1.a_2(0);
        d1.j_2 styleBuilder = d1.j_2.a(context, resourceId, resourceId2, fallback);
        styleBuilder.f();
        // Recycle only after every attribute read; a TypedArray must not be read once recycled.
        obtainStyledAttributes.recycle();
        DefaultSubtitleDecoderFactory factory = new DefaultSubtitleDecoderFactory();
        e0_2.p(rect.left);
        e0_2.p(rect.top);
        e0_2.p(rect.right);
        e0_2.p(rect.bottom);
        return factory;
    }
    public static Path createLinePath(float fromX, float fromY, float toX, float toY) {
        Path intersectPath = new Path();
        intersectPath.moveTo(fromX, fromY);
        intersectPath.lineTo(toX, toY);
        return intersectPath;
    }
    @Override
    public final boolean a(o_2 format) {
        String mimeType = format.o;
        return Objects.equals(mimeType, "text/x-ssa")
                || Objects.equals(mimeType, "text/vtt")
                || Objects.equals(mimeType, "application/x-mp4-vtt")
                || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g")
                || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/vobsub")
                || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml");
    }
    /**
     * Picks a decoder by MIME type, passing the format's initialization data to the decoders that
     * take it. A null or unlisted type throws IllegalArgumentException.
     */
    @Override
    public final p3.m b(o_2 format) {
        String mimeType = format.o;
        if (mimeType != null) {
            List<byte[]> initializationData = format.r;
            switch (mimeType) {
                case "text/x-ssa":
                    return new t3.a_2(initializationData);
                case "text/vtt":
                    return new InitializingStep(24);
                case "application/x-mp4-vtt":
                    return new S2.x_2(1);
                case "application/x-quicktime-tx3g":
                    return new w3.a_2(initializationData);
                case "application/ttml+xml":
                    return new v3.e_2();
                case "application/x-subrip":
                    return new u3.a_2();
                case "application/vobsub":
                    return new B2.b_2(initializationData);
                case "application/pgs":
                    return new B2.b_2(11);
                case "application/dvbsubs":
                    return new r3.h_2(initializationData);
            }
        }
        throw new IllegalArgumentException(r4_2.p("Unsupported MIME type: ", mimeType));
    }
    @Override
    public final int f(o_2 format) {
        String mimeType = format.o;
        if (mimeType != null) {
            switch (mimeType) {
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                case "application/x-mp4-vtt":
                case "application/vobsub":
                case "application/pgs":
                case "application/dvbsubs":
                    return 2;
            }
        }
        throw new IllegalArgumentException(r4_2.p("Unsupported MIME type: ", mimeType));
    }

    @Override
    public void c(l_2 mediaSourceEventDispatcher, boolean screenStateWidget) {

    }

    @Override
    public B_2 d() {
        return new S2.s_2(-9223372036854775807L);
    }

    @Override
    public long g(S2.k_2 input) {
        // Always -1, whatever the input.
        return -1;
    }

    @Override
    public void h(long position) {

    }

    @Override
    public boolean p(l_2 request) {
        // Always false.
        return false;
    }

    @Override
    public Object e(HttpURLConnection urlConnection) {
        // Returns the raw header map; HttpURLConnection keys the status line under null.
        return urlConnection.getHeaderFields();
    }
}

/*
 * Combines several roles in one stateless class. As a subtitle parser factory, it maps a media3
 * Format's MIME type to a parser and to a cue-replacement behavior. As an Ogg seeker, it reports
 * an unseekable stream and ignores seek requests. It also acts as a menu callback and as a
 * response handler that returns the header map. Static helpers add a byte checksum, a two-point
 * line path and a factory built from a style resource. supportsFormat, create and
 * getCueReplacementBehavior accept the same nine MIME types, so a format that passes
 * supportsFormat can always be built and classified.
 */
package com.appodeal.ads.networking.binders;

import androidx.media3.extractor.SeekMap;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.dvb.DvbParser;
import androidx.media3.extractor.text.pgs.PgsParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.ttml.TtmlParser;
import androidx.media3.extractor.text.tx3g.Tx3gParser;
import androidx.media3.extractor.text.vobsub.VobsubParser;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.media3.extractor.text.webvtt.WebvttParser;
import com.appodeal.ads.network.NetworkResponseHandler;
import com.explorestack.protobuf.SharedMarker;
import com.explorestack.protobuf.SharedHelpers;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import io.bidmachine.SdkHelpers;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

import androidx.media3.common.C;
import androidx.media3.common.Format;

/**
 * The class has no fields, so one instance can serve every interface it implements at once.
 */
public final class DefaultSubtitleParserFactory implements SharedMarker, MenuPresenter.Callback, extractor.OggSeeker, SubtitleParser.Factory, NetworkResponseHandler {

    // Sums all bytes as unsigned values; null input gives 0.
    public static final int checksum(byte[] bytes) {
        if (bytes != null) {
            int length = bytes.length;
            int checksum = 0;

            int index = 0;
            while (index < length) {
                // Masking with 0xFF counts a byte of -1 as 255, so the array {1, -1} sums to 256.
                int b = bytes[index] & 0xFF;
                // The int sum wraps past Integer.MAX_VALUE, which takes more than about 8.4
                // million bytes of 255.
                checksum += b;
                index++;
            }
            int result = checksum;

            return result;
        }
        // An empty array also gives 0, so a result of 0 cannot tell null, empty and all-zero input
        // apart.
        return 0;
    }

    public static DefaultSubtitleParserFactory fromStyleResId(Context context, int styleResId) {
        SdkHelpers.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);

        // The indices read below are positions in the MaterialCalendarItem attribute array that
        // this style is resolved against.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // getDimensionPixelOffset truncates to whole pixels and falls back to 0 when the style
        // does not set the attribute.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // Indices 0, 2, 1, 3 map to left, top, right, bottom, so the index order differs from the
        // Rect argument order.
        Rect rect = new Rect(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 9);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        // A missing shape attribute yields resource id 0, and that 0 is passed on to
        // ShapeAppearanceModel.builder unchanged.
        int resourceId = obtainStyledAttributes.getResourceId(5, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(6, 0);
        AbsoluteCornerSize fallback = new AbsoluteCornerSize(0f);
        // Takes the shape appearance id first and the overlay id second, matching indices 5 and 6.
        ShapeAppearanceModel.Builder styleBuilder = ShapeAppearanceModel.builder(context, resourceId, resourceId2);
        styleBuilder.build();
        // Recycle only after every attribute read; a TypedArray must not be read once recycled.
        obtainStyledAttributes.recycle();
        DefaultSubtitleParserFactory factory = new DefaultSubtitleParserFactory();
        // The sides reach checkArgumentNonnegative in left, top, right, bottom order; a negative
        // right inset, such as -4, comes from attribute index 1.
        SdkHelpers.checkArgumentNonnegative(rect.left);
        SdkHelpers.checkArgumentNonnegative(rect.top);
        SdkHelpers.checkArgumentNonnegative(rect.right);
        SdkHelpers.checkArgumentNonnegative(rect.bottom);
        return factory;
    }
    /**
     * Returns a new open Path holding one straight segment from the first point to the second, for
     * example (0,0) to (10,5); no Path is shared between calls.
     */
    public static Path createLinePath(float fromX, float fromY, float toX, float toY) {
        Path intersectPath = new Path();
        intersectPath.moveTo(fromX, fromY);
        intersectPath.lineTo(toX, toY);
        return intersectPath;
    }
    @Override
    public final boolean supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;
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
    public final SubtitleParser create(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            List<byte[]> initializationData = format.initializationData;
            // A string switch calls equals on its argument, which is why the null check must come
            // first; switching on null throws NullPointerException.
            switch (mimeType) {
                case "text/x-ssa":
                    // Only the SSA, tx3g, VobSub and DVB parsers receive the format's
                    // initializationData; the other five are built without it.
                    return new SsaParser(initializationData);
                case "text/vtt":
                    return new WebvttParser();
                case "application/x-mp4-vtt":
                    return new Mp4WebvttParser();
                case "application/x-quicktime-tx3g":
                    return new Tx3gParser(initializationData);
                case "application/ttml+xml":
                    return new TtmlParser();
                case "application/x-subrip":
                    return new SubripParser();
                case "application/vobsub":
                    return new VobsubParser(initializationData);
                case "application/pgs":
                    return new PgsParser();
                case "application/dvbsubs":
                    return new DvbParser(initializationData);
            }
        }
        // Reached both when the type is null and when no case matches, for example "text/plain".
        throw new IllegalArgumentException(SharedHelpers.concat("Unsupported MIME type: ", mimeType));
    }
    @Override
    public final int getCueReplacementBehavior(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            // SSA, SubRip, TTML and WebVTT merge new cues with cues still showing; tx3g, MP4
            // WebVTT and the bitmap formats VobSub, PGS and DVB replace them.
            switch (mimeType) {
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return Format.CUE_REPLACEMENT_BEHAVIOR_MERGE;
                case "text/vtt":
                    return Format.CUE_REPLACEMENT_BEHAVIOR_MERGE;
                case "application/x-quicktime-tx3g":
                case "application/x-mp4-vtt":
                case "application/vobsub":
                case "application/pgs":
                case "application/dvbsubs":
                    return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
            }
        }
        // The same failure rule as create: a null or unlisted type throws here as well.
        throw new IllegalArgumentException(SharedHelpers.concat("Unsupported MIME type: ", mimeType));
    }

    @Override
    public void onCloseMenu(MenuBuilder mediaSourceEventDispatcher, boolean screenStateWidget) {

    }

    @Override
    public SeekMap createSeekMap() {
        // The stream is reported as unseekable, and C.TIME_UNSET leaves its duration unknown.
        return new SeekMap.Unseekable(C.TIME_UNSET);
    }

    @Override
    public long read(ExtractorInput input) {
        // Always -1, whatever the input.
        return -1;
    }

    @Override
    public void startSeek(long position) {

    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder request) {
        // Always false.
        return false;
    }

    @Override
    public Object handle(HttpURLConnection urlConnection) {
        // Returns the raw header map; HttpURLConnection keys the status line under null.
        return urlConnection.getHeaderFields();
    }
}

/*
 * Packs two ints and one Object whose meaning depends on the constructor used, and implements
 * three unrelated interfaces over them. As a DataSource.Factory it builds HTTP sources, using the
 * ints as connect and read timeouts and the Object as request properties. Built from a
 * ConstraintLayout State XML element, it records resource ids. Built from an MP4 stsz box, it
 * serves sample sizes, reading per-sample entries from the box data when there is no fixed size.
 * As an insets listener, it grows a view's height and top padding by the system bar inset.
 */
package app.ads;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.container.Mp4Box;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import extractor.SampleSizeBox;

public final class SampleSizeHolder implements OnApplyWindowInsetsListener, SampleSizeBox, DataSource.Factory {
    public int sampleCount;
    public int sampleSize;
    public final Object source;

    /**
     * General constructor; AdLoadTask reads sampleSize as the consent status, sampleCount as the
     * requirement code and source as the form data.
     */
    public SampleSizeHolder(int sampleSize, int sampleCount, Object source) {
        this.sampleSize = sampleSize;
        this.sampleCount = sampleCount;
        this.source = source;
    }

    @Override // w2.g
    public DataSource createDataSource() {
        // Connect timeout comes from sampleSize and read timeout from sampleCount, both in
        // milliseconds; the request properties are snapshotted on each call, so later changes
        // affect only data sources created afterwards.
        return new DefaultHttpDataSource.Factory().setConnectTimeoutMs(this.sampleSize).setReadTimeoutMs(this.sampleCount).setDefaultRequestProperties(((HttpDataSource.RequestProperties) this.source).getSnapshot()).createDataSource();
    }

    /**
     * Defaults to 8000 ms for both timeouts and an empty set of request properties.
     */
    public SampleSizeHolder() {
        this.source = new HttpDataSource.RequestProperties();
        this.sampleSize = 8000;
        this.sampleCount = 8000;
    }

    /**
     * Attribute index 0 sets sampleSize and index 1 sets sampleCount; if an attribute is absent,
     * sampleSize keeps the int default 0 and sampleCount stays -1.
     */
    public SampleSizeHolder(Context context, XmlResourceParser parser) {
        this.source = new ArrayList<>();
        this.sampleCount = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), androidx.constraintlayout.widget.R.styleable.State);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.sampleSize = obtainStyledAttributes.getResourceId(index, this.sampleSize);
            } else if (index == 1) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.sampleCount);
                this.sampleCount = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                if ("layout".equals(resourceTypeName)) {
                    new androidx.constraintlayout.widget.ConstraintSet().clone((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                }
            }
        }
        // The TypedArray must be recycled once every attribute has been read.
        obtainStyledAttributes.recycle();
    }

    /**
     * Position 12 skips the 8-byte box header and the 4-byte version and flags, leaving the fixed
     * sample size and then the sample count.
     */
    public SampleSizeHolder(Mp4Box.LeafBox box, Format format) {
        this.source = box.data;
        ((ParsableByteArray) this.source).setPosition(12);
        int fixedSize = ((ParsableByteArray) this.source).readUnsignedIntToInt();
        if ("audio/raw".equals(format.sampleMimeType)) {
            int expectedSize = Util.getByteDepth(format.pcmEncoding) * format.channelCount;
            // For raw audio, the expected size is byte depth times channels; 16-bit stereo gives 2
            // × 2 = 4, so a stored 0 or 6 is replaced by 4.
            if (fixedSize == 0 || fixedSize % expectedSize != 0) {
                Log.w("SampleSizeHolder", "Audio sample size mismatch. stsd sample size: " + expectedSize + ", stsz sample size: " + fixedSize);
                fixedSize = expectedSize;
            }
        }
        // A fixed size of 0 means one size entry per sample follows; -1 marks that case for
        // readNextSampleSize.
        this.sampleSize = fixedSize == 0 ? -1 : fixedSize;
        this.sampleCount = ((ParsableByteArray) this.source).readUnsignedIntToInt();
    }

    /**
     * Insets constructor: baseHeight is the view's own height, and a negative value leaves the
     * height untouched; basePaddingTop is the padding before the inset.
     */
    public SampleSizeHolder(View view, int baseHeight, int basePaddingTop) {
        this.sampleSize = baseHeight;
        this.source = view;
        this.sampleCount = basePaddingTop;
    }

    @Override // H.r_2
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        int height = this.sampleSize;
        View target = (View) this.source;
        // Always starts from the stored base values, so repeated inset dispatches do not add up:
        // base height 56 with a 24 inset gives 80 each time.
        if (height >= 0) {
            target.getLayoutParams().height = height + inset;
            target.setLayoutParams(target.getLayoutParams());
        }
        target.setPadding(target.getPaddingLeft(), this.sampleCount + inset, target.getPaddingRight(), target.getPaddingBottom());
        return insets;
    }

    @Override // SampleSizeBox
    public int getSampleCount() {
        return this.sampleCount;
    }

    @Override // SampleSizeBox
    public int getFixedSampleSize() {
        return this.sampleSize;
    }

    @Override // SampleSizeBox
    public int readNextSampleSize() {
        int size = this.sampleSize;
        // When the size is -1, each call reads the next 32-bit entry and advances the box data, so
        // calls must come once per sample, in order.
        return size == -1 ? ((ParsableByteArray) this.source).readUnsignedIntToInt() : size;
    }
}

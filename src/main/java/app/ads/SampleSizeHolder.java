package app.ads;

import H.s0_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

/**
 * Two int slots and a source, whose meaning depends on the constructor used. Only the methods that
 * match that constructor give sensible results.
 */
public final class SampleSizeHolder implements H.r_2, m3.b_2, w2.g {
    public int sampleCount;
    public int sampleSize;
    public final Object source;

    public SampleSizeHolder(int sampleSize, int sampleCount, Object source) {
        this.sampleSize = sampleSize;
        this.sampleCount = sampleCount;
        this.source = source;
    }

    @Override // w2.g
    public w2.h_2 f() {
        return new w2.p_2(this.sampleSize, this.sampleCount, (com.appodeal.ads.initializing.a_2) this.source);
    }

    public SampleSizeHolder() {
        this.source = new com.appodeal.ads.initializing.a_2(18);
        this.sampleSize = 8000;
        this.sampleCount = 8000;
    }

    /**
     * Attribute index 0 sets sampleSize and index 1 sets sampleCount, inflating it when it names a
     * layout. sampleCount stays -1 when absent.
     */
    public SampleSizeHolder(Context context, XmlResourceParser parser) {
        this.source = new ArrayList<>();
        this.sampleCount = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), u.r_2.h);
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
                    new u.n_2().b((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                }
            }
        }
        // The TypedArray must be recycled once all attributes are read.
        obtainStyledAttributes.recycle();
    }

    /**
     * Skips 12 bytes, then reads a fixed sample size and a count. For raw audio, a zero size or
     * one that is not a multiple of the expected size is replaced. Example: expected 4 and fixed 6
     * gives 4.
     */
    public SampleSizeHolder(v2.d_2 box, r2.o_2 format) {
        this.source = box.c;
        ((u2.r_2) this.source).I(12);
        int fixedSize = ((u2.r_2) this.source).A();
        if ("audio/raw".equals(format.o)) {
            int expectedSize = u2.x_2.s(format.G) * format.E;
            if (fixedSize == 0 || fixedSize % expectedSize != 0) {
                u2.a_2.C("Audio sample size mismatch. stsd sample size: " + expectedSize + ", stsz sample size: " + fixedSize);
                fixedSize = expectedSize;
            }
        }
        // A fixed size of 0 means per-sample sizes follow. It is stored as -1 so c() reads each
        // size from source.
        this.sampleSize = fixedSize == 0 ? -1 : fixedSize;
        this.sampleCount = ((u2.r_2) this.source).A();
    }

    public SampleSizeHolder(View view, int baseHeight, int basePaddingTop) {
        this.sampleSize = baseHeight;
        this.source = view;
        this.sampleCount = basePaddingTop;
    }

    @Override // H.r_2
    public s0_2 o(View view, s0_2 insets) {
        // Adds the inset to the stored base height and top padding rather than to the current
        // values, so repeated inset calls do not accumulate.
        int inset = insets.a.f(7).b;
        int height = this.sampleSize;
        View target = (View) this.source;
        // A negative base height, such as MATCH_PARENT or WRAP_CONTENT, is left unchanged.
        if (height >= 0) {
            target.getLayoutParams().height = height + inset;
            target.setLayoutParams(target.getLayoutParams());
        }
        target.setPadding(target.getPaddingLeft(), this.sampleCount + inset, target.getPaddingRight(), target.getPaddingBottom());
        return insets;
    }

    @Override // m3.b_2
    public int b() {
        return this.sampleCount;
    }

    @Override // m3.b_2
    public int a() {
        return this.sampleSize;
    }

    @Override // m3.b_2
    public int c() {
        // -1 means there is no fixed size, so each call reads the next sample size from source.
        int size = this.sampleSize;
        return size == -1 ? ((u2.r_2) this.source).A() : size;
    }
}

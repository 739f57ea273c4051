package callbacks;

import android.graphics.Typeface;

/**
 * Stand-in for androidx.core's package-private FontRequestWorker.TypefaceResult: the outcome of a
 * font request, status 0 with the typeface on success, else the failure status.
 */
public final class TypefaceResult {
    public final int status;
    public final Typeface value;

    public TypefaceResult(Typeface value) {
        this.status = 0;
        this.value = value;
    }

    public TypefaceResult(int status) {
        this.status = status;
        this.value = null;
    }
}

package callbacks;

import android.graphics.Typeface;

/**
 * Stand-in for androidx.core's package-private FontRequestWorker.TypefaceResult: the outcome of a
 * font request, status 0 with the typeface on success, else the failure status.
 */
public final class LoadResult {
    public final int status;
    public final Typeface value;

    public LoadResult(Typeface value) {
        this.status = 0;
        this.value = value;
    }

    public LoadResult(int status) {
        this.status = status;
        this.value = null;
    }
}

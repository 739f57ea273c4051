package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for androidx.core's package-private ContentInfoCompat.Compat. */
public interface ContentInfoSource {
    ContentInfo getContentInfo();

    ClipData getClip();

    int getSource();

    int getFlags();
}

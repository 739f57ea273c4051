package viewcompat;

import androidx.core.view.ContentInfoCompat;

/**
 * Stand-in for androidx.core's ContentInfoCompat as built from its package-private Compat
 * constructor: wraps the compat source and gives the library's ContentInfoCompat for it.
 */
public final class ContentInfoHolder {
    public final ContentInfoSource compat;

    public ContentInfoHolder(ContentInfoSource compat) {
        this.compat = compat;
    }

    public ContentInfoCompat toContentInfoCompat() {
        return ContentInfoCompat.toContentInfoCompat(compat.getContentInfo());
    }
}

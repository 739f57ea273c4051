/*
 * Static pass-throughs to ContentInfo.Builder so callers can build a ContentInfo without
 * referencing the API 31 class in their own code; each setter changes the builder it is given.
 */
package app.tasks;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** API 31 calls on the platform's ContentInfo.Builder, kept apart from the callers that run on older releases. */
public final class ContentInfoApi {
    private ContentInfoApi() {
    }

    /**
     * source is passed unchanged to the builder constructor.
     */
    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}

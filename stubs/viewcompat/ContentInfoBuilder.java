package viewcompat;

import android.net.Uri;
import android.os.Bundle;


/** Stand-in for androidx.core's package-private ContentInfoCompat.BuilderCompat. */
public interface ContentInfoBuilder {
    ContentInfoHolder build();

    void setFlags(int flags);

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);
}

package emoji;

import android.content.Context;

/**
 * Stand-in for emoji2's package-private EmojiCompatInitializer.BackgroundDefaultLoader: the
 * context it builds the font config from.
 */
public class BackgroundDefaultLoader {
    public final Context context;

    public BackgroundDefaultLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}

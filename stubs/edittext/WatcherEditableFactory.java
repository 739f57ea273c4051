package edittext;

import android.text.Editable;

/**
 * Stand-in for emoji2's package-private EmojiEditableFactory: the one editable factory shared by
 * emoji edit texts, with the DynamicLayout watcher class it was built for.
 */
public class WatcherEditableFactory extends Editable.Factory {
    /**
     * newEditable is not overridden, so plain editables come back, not emoji2's watcher-aware
     * builder.
     */
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}

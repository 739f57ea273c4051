package viewcompat;

import java.util.WeakHashMap;

/** Stand-in for androidx.core ViewCompat's private map of view property animators by view. */
public final class ViewSupport {
    /**
     * Created eagerly; ViewCompat's map starts null.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewSupport() {
    }
}

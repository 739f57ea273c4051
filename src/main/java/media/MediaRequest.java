/*
 * Holds a final Settings object, set in the constructor, whose dispatcher() supplies the
 * CoroutineContext for the request's work.
 */
package media;

import kotlin.coroutines.CoroutineContext;

/** A media download request; its settings name the dispatcher its work runs on. */
public class MediaRequest {
    public final Settings settings;

    public MediaRequest(Settings settings) {
        this.settings = settings;
    }

    /** Settings of a media request. */
    public interface Settings {
        CoroutineContext dispatcher();
    }
}

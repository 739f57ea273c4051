/*
 * Holds the latest consent form in an AtomicReference, which stays empty until a form is set.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The consent form of the last consent-info update.
 */
public final class ConsentFormStore {
    public final AtomicReference<FormData> form = new AtomicReference<>();
}

package app.nativead;

/**
 * Native ad data a media view plays: the native ad object it belongs to.
 */
public interface AdObjectBase {
}

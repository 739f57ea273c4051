/*
 * get takes no arguments and returns an untyped value, computed at the moment it is called.
 */
package supply;

/** Supplies a value when asked, e.g. a log message built only when it is logged. */
public interface ValueSupplier {
    Object get();
}

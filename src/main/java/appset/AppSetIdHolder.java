/*
 * volatile makes a set id visible across threads; null until set.
 */
package appset;

/** Holds the app set id that Play services gave for the developer scope. */
public final class AppSetIdHolder {
    public volatile String id;
}

/*
 * Interface for items exposing a string key, which ViewUtils.findByKey matches against.
 */
package app.view;

public interface KeyedItem {
    String getKey();
}

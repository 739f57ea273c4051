/*
 * Holds only OnComplete, the one status a view holder reports.
 */
package model;

/** Status a view holder reports about its content. */
public enum StatusEvent {
    OnComplete
}

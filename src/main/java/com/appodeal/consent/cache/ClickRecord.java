/*
 * Pairs a consent version's name with its preference key. toString gives only the name, so log
 * lines show just the name.
 */
package com.appodeal.consent.cache;

/** A named privacy-consent version and the preference key (or key prefix) its value is stored under; null if none. */
public class ClickRecord {
    public final String name;
    public final String prefKey;

    public ClickRecord(String name, String prefKey) {
        this.name = name;
        this.prefKey = prefKey;
    }

    @Override
    public String toString() {
        return name;
    }
}

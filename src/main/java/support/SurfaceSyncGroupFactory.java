/*
 * Callers must check for API 34 before calling create, since SurfaceSyncGroup does not exist below
 * it; the string passed is the group's name.
 */
package support;

import android.window.SurfaceSyncGroup;

/** API 34 call kept apart from its callers: a new sync group for the player surface. */
public final class SurfaceSyncGroupFactory {
    private SurfaceSyncGroupFactory() {
    }

    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}

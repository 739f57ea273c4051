package com.google.android.material.behavior;

/**
 * Stand-in access to the package-private swipe direction of material's SwipeDismissBehavior,
 * which the library offers no getter for.
 */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int getSwipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}

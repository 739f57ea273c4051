/*
 * Single-method interface that returns the Context an ad uses.
 */
package io.bidmachine;

import android.content.Context;

/** Gives the context an ad works in. */
public interface ContextProvider {
    Context getApplicationContext();
}

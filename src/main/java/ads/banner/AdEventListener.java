package ads.banner;

import listener.AdViewListener;

/**
 * Declares no members of its own and keeps AdViewListener's callbacks unchanged.
 */
public interface AdEventListener extends AdViewListener {
}

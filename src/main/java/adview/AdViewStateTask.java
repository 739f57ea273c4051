/*
 * Main-thread Runnable that sets the control view's paused flag; state 0 means paused and any
 * other state, not only 1, means not paused, and controlView must already be set.
 */
package adview;

import ads.banner.AdView;

/**
 * Posted on the main thread when the ad's controller pauses (state 0) or resumes (state 1): the ad
 * view's control view shows that state.
 */
public final class AdViewStateTask implements Runnable {
    public final AdView adView;
    public final int state;

    public AdViewStateTask(AdView adView, int state) {
        this.adView = adView;
        this.state = state;
    }

    @Override
    public void run() {
        this.adView.controlView.setPaused(this.state == 0);
    }
}

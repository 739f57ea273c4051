package mraid;

import com.appodeal.ads.adapters.iab.mraid.unified.DataSettings;

/**
 * Stand-in for the MRAID renderer's view builder (the explorestack MRAID renderer is not served):
 * the placement (1 inline, 2 interstitial), the listener of the view, its data settings and the
 * parameters the adapter copies in.
 */
public final class MraidViewBuilder {
    public final int placement;
    public String baseUrl;
    public String adId;
    public AdViewCallback listener;
    public DataSettings dataSettings;
    public float closeTime;
    public boolean o;
    public float skipTime;
    public boolean q;
    public int orientation;
    public boolean d;
    public boolean g;
    public boolean h;
    public boolean j;

    public MraidViewBuilder(int placement) {
        this.placement = placement;
    }
}

package mraid;

import com.appodeal.ads.adapters.iab.mraid.unified.DataSettings;

/**
 * Stand-in for the MRAID renderer's view builder (the explorestack MRAID renderer is not served):
 * the placement (1 inline, 2 interstitial), the listener of the view, its data settings and the
 * parameters the adapter copies in.
 */
public final class MraidViewBuilder {
    public final int placement;
    public String b;
    public String k;
    public AdViewCallback e;
    public DataSettings f;
    public float l;
    public boolean o;
    public float p;
    public boolean q;
    public int m;
    public boolean d;
    public boolean g;
    public boolean h;
    public boolean j;

    public MraidViewBuilder(int placement) {
        this.placement = placement;
    }
}

package recycler;

/**
 * Stand-in for recyclerview's package-private StaggeredGridLayoutManager.LazySpanLookup
 * .FullSpanItem: an adapter position laid out across all spans.
 */
public final class SpanEntry {
    public int position;
}

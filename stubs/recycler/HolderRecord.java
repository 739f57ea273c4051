package recycler;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for recyclerview's package-private ViewInfoStore.InfoRecord: the pre- and post-layout
 * info of one view holder, with flag bits (1 disappeared, 4 pre info, 8 post info), kept in a
 * pool.
 */
public final class HolderRecord {
    public static final Pools.SimplePool<HolderRecord> pool = new Pools.SimplePool<>(20);

    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    /**
     * recyclerview's InfoRecord.recycle(), which clears and pools records, has no counterpart
     * here.
     */
    public static HolderRecord obtain() {
        HolderRecord record = pool.acquire();
        return record != null ? record : new HolderRecord();
    }
}

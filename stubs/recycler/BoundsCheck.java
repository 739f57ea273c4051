package recycler;

/**
 * Stand-in for recyclerview's package-private ViewBoundsCheck.BoundFlags. flags holds, in four
 * 4-bit groups, which comparisons (bit 1 greater, 2 equal, 4 less) are accepted between child
 * start and parent start (bits 0-2), child start and parent end (4-6), child end and parent
 * start (8-10) and child end and parent end (12-14); a group of 0 is not checked.
 */
public final class BoundsCheck {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public boolean matches() {
        return group(0, this.childStart, this.parentStart) && group(4, this.childStart, this.parentEnd)
                && group(8, this.childEnd, this.parentStart) && group(12, this.childEnd, this.parentEnd);
    }

    private boolean group(int shift, int child, int parent) {
        return (this.flags & (7 << shift)) == 0 || (this.flags & (compare(child, parent) << shift)) != 0;
    }
}

package sheets;

/**
 * Stand-in for the inset state that material 1.12.0's BottomSheetBehavior keeps private, under
 * the names the insets listener reads: D top inset, C_2 bottom inset, m bottom gesture inset; o,
 * p, q pad the bottom, left and right by the system insets; z, A, B set the left, right and top
 * margins from them. M() recomputes the peek height from them.
 */
public class BottomSheetBehavior {
    public int D;
    public int C_2;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean z;
    public boolean A;
    public boolean B;
    public int peekHeight;
    public int calculatedPeekHeight;

    /** The peek height clears the gesture area when there is one, else adds the bottom inset. */
    public void M() {
        this.calculatedPeekHeight = this.m > 0 ? Math.max(this.peekHeight, this.m) : this.peekHeight + this.C_2;
    }
}

package app.util;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object left, Object right) {
        this.first = left;
        this.second = right;
    }

    /**
     * Null-aware comparison of both halves; order matters, so (a, b) and (b, a) are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 other = (Pair2) obj;
        return java.util.Objects.equals(other.first, this.first) &&
                java.util.Objects.equals(other.second, this.second);
    }

    /**
     * XOR keeps hashCode consistent with equals, but (a, b) and (b, a) share a hash, and (x, x)
     * hashes to 0.
     */
    @Override
    public final int hashCode() {
        int lh = (this.first == null) ? 0 : this.first.hashCode();
        int rh = (this.second == null) ? 0 : this.second.hashCode();
        return lh ^ rh;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}

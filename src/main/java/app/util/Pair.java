/*
 * An immutable ordered pair of two references, with value equality over both halves and a readable
 * toString.
 */
package app.util;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object left, Object right) {
        this.first = left;
        this.second = right;
    }

    /**
     * Null-aware comparison of both halves; order matters, so (a, b) and (b, a) are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) obj;
        return java.util.Objects.equals(other.first, this.first) &&
                java.util.Objects.equals(other.second, this.second);
    }

    /**
     * XOR keeps hashCode consistent with equals, but (a, b) and (b, a) share a hash, and (x, x)
     * hashes to 0.
     */
    @Override
    public final int hashCode() {
        // A null half hashes as 0, so (null, x) and (x, null) both give x's hash.
        int lh = (this.first == null) ? 0 : this.first.hashCode();
        int rh = (this.second == null) ? 0 : this.second.hashCode();
        // Example: halves hashing to 6 and 3 give 6 ^ 3 = 5.
        return lh ^ rh;
    }

    @Override
    public final String toString() {
        // Halves are joined by one space, so ("a b", "c") and ("a", "b c") print alike; null
        // prints as null.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}

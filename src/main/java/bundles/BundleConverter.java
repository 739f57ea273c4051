/*
 * A Guava Function whose role is fixed at construction and picks the conversion used by apply;
 * role 4 is the only one handled.
 */
package bundles;

import androidx.media3.common.text.Cue;

import com.google.common.base.Function;

/** Converts a value to a Bundle; role 4 turns a subtitle Cue into its serializable Bundle. */
public final class BundleConverter implements Function<Object, Object> {
    public final int role;

    public BundleConverter(int role) {
        this.role = role;
    }

    @Override
    public Object apply(Object input) {
        switch (role) {
            // The input must be a Cue here, or the cast throws ClassCastException.
            case 4:
                return ((Cue) input).toSerializableBundle();
            // Any other role fails on each call to apply, not when the converter is constructed.
            default:
                throw new IllegalArgumentException("BundleConverter has no role " + role);
        }
    }
}

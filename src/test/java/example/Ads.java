package example;

import android.os.Looper;
import android.view.View;

import com.appodeal.ads.BannerCallbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

/** Helpers of the ad examples and tests: waiting on the main looper, and a recorder of banner callbacks. */
public final class Ads {
    private Ads() {
    }

    /** Runs the main looper's tasks until done holds (at most 10 s); at least once. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.yield();
        } while (System.currentTimeMillis() < end);
    }

    public static void idle() {
        idleUntil(() -> true);
    }

    /** Records the banner callbacks by name. */
    public static final class Callbacks implements BannerCallbacks {
        public final List<String> calls = new ArrayList<>();

        public void onBannerLoaded(View view) { calls.add("loaded"); }
        public void onBannerFailedToLoad() { calls.add("failed"); }
        public void onBannerShown() { calls.add("shown"); }
        public void onBannerClicked() { calls.add("clicked"); }
        public void onBannerExpired() { calls.add("expired"); }
    }
}

/*
 * Shared helpers for the ad examples and tests. idleUntil pumps the Robolectric main looper until
 * a condition holds, and idle is its single-pass form. playsMedia registers a duration for a
 * server media file, so that the shadow player can "play" it. Callbacks logs banner events in
 * arrival order for later checks.
 */
package example;

import android.os.Looper;
import android.view.View;

import adserver.AdServer;
import com.appodeal.ads.BannerCallbacks;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Helpers of the ad examples and tests: waiting on the main looper, the device's player of the ad
 * server's media, and a recorder of banner callbacks.
 */
public final class Ads {
    private Ads() {
    }

    /** Runs the main looper's tasks until done holds (at most 10 s); at least once. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is wall-clock time. The do-while idles and checks at least once even when
        // done is already true, so idle() always drains the looper exactly one pass.
        long end = System.currentTimeMillis() + 10000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // Yields so that background threads which post to the looper can run between passes.
            // Once the deadline passes, the method returns without failing, so callers must check
            // their own condition.
            Thread.yield();
        } while (System.currentTimeMillis() < end);
    }

    public static void idle() {
        idleUntil(() -> true);
    }

    /**
     * The device's player (Robolectric's, which decodes nothing) plays the ad server's media file of
     * that name for the duration its MP4 header (mvhd: time scale, then duration) gives.
     */
    public static void playsMedia(AdServer server, String name) throws IOException {
        byte[] mp4 = Files.readAllBytes(new File("stubs/adserver", name).toPath());
        // Reading the bytes as Latin-1 maps one byte to one char, so the index of "mvhd" is also
        // its byte offset. The 8 bytes starting 16 past it are read as the time scale and then the
        // duration, both big-endian ints.
        ByteBuffer mvhd = ByteBuffer.wrap(mp4, new String(mp4, StandardCharsets.ISO_8859_1).indexOf("mvhd") + 16, 8);
        int scale = mvhd.getInt();
        // Milliseconds are duration * 1000 / scale, computed in long so the product cannot
        // overflow; for example, scale 600 and duration 9000 give 15000 ms. The MediaInfo's second
        // argument, 0, is its preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/" + name)), new ShadowMediaPlayer.MediaInfo((int) (mvhd.getInt() * 1000L / scale), 0));
    }

    /** Records the banner callbacks by name. */
    public static final class Callbacks implements BannerCallbacks {
        /**
         * Filled in the order the callbacks arrive; callers read its size or contents after
         * idleUntil.
         */
        public final List<String> calls = new ArrayList<>();

        public void onBannerLoaded(View view) { calls.add("loaded"); }
        public void onBannerFailedToLoad() { calls.add("failed"); }
        public void onBannerShown() { calls.add("shown"); }
        public void onBannerClicked() { calls.add("clicked"); }
        public void onBannerExpired() { calls.add("expired"); }
    }
}

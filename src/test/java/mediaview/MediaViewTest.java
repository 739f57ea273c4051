/*
 * Plays a native ad's video through its media view and checks each stage. It waits for playback,
 * then advances time past three quarters to see quartile tracking. Next it hides and restores the
 * container, toggles mute and play, opens fullscreen and finishes the clip there. Last, it checks
 * close tracking and release on destroy. Times are reasoned against the 8000 ms duration that
 * SdkHost gives every media source.
 */
package mediaview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.nativead.NativeAd;
import io.bidmachine.BidMachineServer;
import io.bidmachine.SdkHost;
import io.bidmachine.nativead.view.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class MediaViewTest {

    @Test
    public void playsTracksQuartilesGoesFullscreenAndCloses() throws Exception {
        Activity activity = SdkHost.activity();
        try (BidMachineServer server = SdkHost.server(SdkHost.FILES)) {
            NativeAd ad = SdkHost.loadNative(activity, SdkHost.listener(new ArrayList<>()));
            View[] views = SdkHost.register(activity, ad);
            // The cast reaches the media view, the VAST request and the media URI.
            app.nativead.NativeAdObject record = (app.nativead.NativeAdObject) ad.getLoadedAdObject();
            NativeMediaView view = record.mediaView;
            // The preload got no VAST answer, so the media view loaded the video itself.
            SdkHost.await(() -> view.state == 3);
            // 6200 ms is 77.5% of the 8000 ms clip, past the 6000 ms third quartile, so three
            // quartile events follow start.
            ShadowLooper.idleMainLooper(6200, TimeUnit.MILLISECONDS);
            SdkHost.await(() -> view.quartile == 4);
            assertEquals("[start, firstQuartile, midpoint, thirdQuartile]", record.vastRequest.tracked.toString());

            // Hiding the container is expected to change the view's state to 2.
            views[0].setVisibility(View.INVISIBLE);
            SdkHost.await(() -> view.state == 2);
            views[0].setVisibility(View.VISIBLE);
            // Mute comes first, then play, so playback resumes muted.
            view.muteButton.performClick();
            view.playButton.performClick();
            assertTrue(view.muted);
            assertTrue(view.mediaPlayer.isPlaying());

            view.textureView.performClick();
            // Clicking the texture opens the fullscreen player with the file path and the position
            // reached so far.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(record.mediaUri.getPath(), intent.getStringExtra("io.bidmachine.fileUri"));
            assertTrue(intent.getIntExtra("io.bidmachine.seekTo", -1) >= 6200);
            // The inline player pauses while the fullscreen one plays.
            assertFalse(view.mediaPlayer.isPlaying());
            ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
            // Firing completion and then tearing the activity down drives the finish and close
            // tracking checked below.
            shadowOf(player.get().videoView).getOnCompletionListener().onCompletion(null);
            player.pause().stop().destroy();
            assertTrue(view.playbackFinished);
            // Close is the fifth tracked event, after the four above.
            assertEquals("close", record.vastRequest.tracked.get(4).name());

            ad.destroy();
            // Idling runs any tasks that destroy posted before the check.
            ShadowLooper.idleMainLooper();
            assertNull(view.mediaPlayer);
        }
    }
}

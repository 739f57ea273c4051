/*
 * Runs CompatWrapper against the real libraries its behaviour is checked by, one constructor per
 * behaviour. Built from Resources, it names media3 tracks and reports image support as
 * RendererCapabilities values. Built from ClipData and a source, it is a builder whose result
 * converts to ContentInfoCompat with every field kept. Built from a SwipeDismissBehavior and 0, it
 * performs the accessibility dismiss.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.RendererCapabilities;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Library copies merged into CompatWrapper, run against the served libraries. */
@RunWith(RobolectricTestRunner.class)
public class CompatWrapperTest {

    @Test
    public void media3TrackNamesAndImageSupport() {
        CompatWrapper names = new CompatWrapper(RuntimeEnvironment.getApplication().getResources());
        Format video = new Format.Builder().setSampleMimeType("video/avc").setWidth(1280).setHeight(720).setAverageBitrate(2500000).build();
        Format audio = new Format.Builder().setSampleMimeType("audio/mp4a-latm").setLanguage("fr").setChannelCount(6).build();
        // 2500000 bps is printed with two decimals as 2.50 Mbps, after the 1280 × 720 size.
        assertEquals("1280 × 720, 2.50 Mbps", names.describeTrack(video));
        // Six channels are named as 5.1 surround, and the language code is shown as its display
        // name.
        assertEquals("French, 5.1 surround sound", names.describeTrack(audio));
        // PNG gets a nonzero format support with the other capability fields 0; a video format
        // gets all zeros.
        assertEquals(RendererCapabilities.create(4, 0, 0, 0), names.getImageSupport(new Format.Builder().setSampleMimeType("image/png").build()));
        assertEquals(RendererCapabilities.create(0, 0, 0, 0), names.getImageSupport(video));
    }

    @Test
    public void androidxContentInfoBuilder() {
        CompatWrapper builder = new CompatWrapper(ClipData.newPlainText("ad", "text"), ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(Uri.parse("https://example.com"));
        // The round trip through build and toContentInfoCompat is what shows that source, flags,
        // clip and link all survive.
        ContentInfoCompat info = builder.build().toContentInfoCompat();
        assertEquals(ContentInfoCompat.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals("text", info.getClip().getItemAt(0).getText().toString());
        assertEquals("https://example.com", info.getLinkUri().toString());
    }

    @Test
    public void materialAccessibilityDismissTellsTheListener() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        List<View> dismissed = new ArrayList<>();
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            public void onDismiss(View view) { dismissed.add(view); }
            public void onDragStateChanged(int state) { }
        });
        View child = new View(RuntimeEnvironment.getApplication());
        // Lays the child out 100 wide, so the dismiss below must move it by exactly its width.
        child.layout(0, 0, 100, 40);
        // The dismiss reports true, offsets the child from 0 to 100 and tells the listener once
        // with that child.
        assertTrue(new CompatWrapper(behavior, 0).canSwipeDismiss(child));
        assertEquals(100, child.getLeft());
        assertEquals(List.of(child), dismissed);
    }
}

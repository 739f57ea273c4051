/*
 * Runs AdLoadTask on its own thread to decode a file into an ImageView on a 1080x1920 px mdpi
 * screen. A large PNG must come back shrunk and shown. A file that is not an image must end with
 * either no callback or no drawable.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Image decode (AdLoadTask kind 1): bounds first, then a power-of-two sample size to fit the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class AdLoadTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Drawable decode(File file) throws Exception {
        ImageView view = new ImageView(app);
        boolean[] set = new boolean[1];
        Thread worker = new Thread(new AdLoadTask(app, Uri.fromFile(file), view, v -> set[0] = true));
        worker.start();
        // Waits up to ten seconds for the decode; the view update is posted to the main looper,
        // which is idled next.
        worker.join(10000);
        ShadowLooper.idleMainLooper();
        return set[0] ? view.getDrawable() : null;
    }

    @Test
    public void imageIsScaledDownToFitAndShown() throws Exception {
        File png = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(2000, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Drawable image = decode(png);
        // At mdpi the drawable's size equals the bitmap's, so going from 2000x1600 to 500x400
        // means each side was divided by 4.
        assertEquals(500, image.getIntrinsicWidth());
        assertEquals(400, image.getIntrinsicHeight());
    }

    @Test
    public void unreadableImageShowsNothing() throws Exception {
        File text = File.createTempFile("image", ".png");
        Files.write(text.toPath(), "not an image".getBytes());
        assertNull(decode(text));
    }
}

/*
 * Checks AdUtils under Robolectric on a 360x640 dp xhdpi screen. It covers whether work runs
 * inline or is posted to the main or background looper, how the connectivity manager depends on a
 * permission, and the fixed text forms of sizes, hex bytes, a base-36 MD5, JSON maps and float
 * parsing.
 */
package ad.dispatch;

import static example.TasksExample.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AdUtils helpers: thread posting, connectivity, screen size and the text forms of hashes and JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void postsToMainAndBackgroundOrRunsInline() throws Exception {
        // There are three flags: the inline main run, the nested background run, and the final
        // check on the main thread.
        boolean[] inline = new boolean[3];
        AdUtils.runOnMain(() -> inline[0] = true);
        // The test itself runs on the main looper, so runOnMain runs the task at once instead of
        // posting it.
        assertTrue(inline[0]);
        Looper[] background = new Looper[1];
        AdUtils.runOnBackground(() -> {
            background[0] = Looper.myLooper();
            AdUtils.runOnBackground(() -> inline[1] = true);
            // The value is copied into a local because the lambda below needs an effectively final
            // value. It must already be true, since runOnBackground called from the background
            // thread runs inline.
            boolean nested = inline[1];
            AdUtils.runOnMain(() -> inline[2] = nested && Looper.myLooper() == Looper.getMainLooper());
        });
        await(() -> inline[2]);
        assertEquals(AdUtils.backgroundHandler.getLooper(), background[0]);
    }

    @Test
    public void connectivityNeedsThePermission() {
        assertNull(AdUtils.getConnectivityManager(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertNotNull(AdUtils.getConnectivityManager(app));
    }

    @Test
    public void sizesHashesAndTextForms() throws Exception {
        // xhdpi is twice mdpi, so 360x640 dp gives 720x1280 px.
        assertEquals(new android.util.Size(720, 1280), AdUtils.getScreenSize(app));
        // Bytes come out upper-case, separated by colons and unsigned, so -1 prints as FF.
        assertEquals("0A:FF", AdUtils.toHexString(new byte[]{10, -1}));
        assertEquals("76he4400bp9uuionozvcy75h1", AdUtils.md5Base36("https://cdn.example/video.mp4"));
        assertEquals("{a=1, b=null}", AdUtils.jsonToMap(new JSONObject("{\"a\":1,\"b\":null}")).toString());
        assertNull(AdUtils.toFloat("abc"));
    }
}

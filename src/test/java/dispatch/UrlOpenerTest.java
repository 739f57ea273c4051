/*
 * Robolectric tests of link opening. Each test hands UrlOpener a link that carries a fallback
 * tracking URL on a local ad server. It then waits for the single value the callback delivers, and
 * checks the started activity and the server's request log. JUnit builds a new instance for every
 * test, so each test gets its own server, and tearDown closes it. The constructor installs the
 * browser and store handlers before any test runs.
 */
package dispatch;

import static example.TasksExample.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import adserver.AdServer;
import example.TasksExample;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Click-through: UrlOpener → ActionRunnable kind 1 (→ SwitchTaskRunnable 14) → MultiRoleClient role 19. */
@RunWith(RobolectricTestRunner.class)
public class UrlOpenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Serves from the stubs/adserver folder; its url() gives the addresses used in the links.
     */
    private final AdServer server = new AdServer(new File("stubs/adserver"), 0);

    public UrlOpenerTest() throws IOException {
        TasksExample.installBrowserAndStore(app);
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * The server's /fallback URL is encoded, so that its own characters cannot break the link's
     * query, and appended as fallbackTrackingUrl. The one-slot array lets the lambda hand its
     * value out, and await polls until that slot is non-null.
     */
    private Object open(String link) throws Exception {
        Object[] result = new Object[1];
        UrlOpener.open(app, link + "&fallbackTrackingUrl=" + Uri.encode(server.url("/fallback")), value -> result[0] = value);
        await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void httpLinkIsResolvedOpenedThenTracked() throws Exception {
        assertEquals(Boolean.TRUE, open(server.url("/click?ad=1")));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", started.getDataString());
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        // Tracking finishes after the callback has delivered, so the test first waits for the hit
        // and only then checks that it is the log's third request (index 2).
        await(() -> server.requests.contains("/fallback"));
        assertEquals("/fallback", server.requests.get(2));
    }

    @Test
    public void lrawLinkOpensTheRawUriWithoutBmcp() throws Exception {
        assertEquals(Boolean.TRUE, open("https://landing.example/p?bmcp=lraw_rcp"));
        Uri opened = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("landing.example", opened.getHost());
        assertFalse(opened.getQueryParameterNames().contains("bmcp"));
    }

    @Test
    public void linkNothingOpensReportsFalseAndIsNotTracked() throws Exception {
        // Both the plain link and the one with bmcp=lraw must report FALSE.
        assertEquals(Boolean.FALSE, open("adapp://nothing?x=1"));
        assertEquals(Boolean.FALSE, open("adapp://nothing?bmcp=lraw"));
        // Checked after both opens, so neither failed open may have hit the fallback URL.
        assertFalse(server.requests.contains("/fallback"));
    }
}

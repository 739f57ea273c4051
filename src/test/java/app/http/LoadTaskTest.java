/*
 * Sends HttpRequests to a local ad server and records, per URL template, every callback each
 * request gets. The tests check that a good response is parsed and delivered, and that an empty
 * response, a server error and a throwing parser each reach the right callback. They also check
 * that a destroyed request reports only its destruction, and only once.
 */
package app.http;

import static example.TasksExample.await;
import static org.junit.Assert.assertEquals;

import adserver.AdServer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HTTP GET step: HttpRequest → LoadTask kind 0 (perform) or 1 (destroy), against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class LoadTaskTest {
    private final AdServer server = new AdServer(new File("stubs/adserver"), 0);
    /** What the callback was told of each request, each call appended. */
    private final Map<String, String> told = new ConcurrentHashMap<>();
    private final HttpRequest.Callback callback = new HttpRequest.Callback() {
        // merge with concat appends, so a second callback for the same request would show up in
        // the text and fail the comparison.
        public void onSuccess(HttpRequest request, Object response) { told.merge(request.urlTemplate, "ok " + response, String::concat); }
        public void onFailure(HttpRequest request, ErrorResult error) { told.merge(request.urlTemplate, "failed " + error.cause.getMessage(), String::concat); }
        public void onDestroyed(HttpRequest request) { told.merge(request.urlTemplate, "destroyed", String::concat); }
    };

    /**
     * The constructor must declare IOException because the server field's initializer can throw
     * it.
     */
    public LoadTaskTest() throws IOException {
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    private HttpRequest start(String path, ResponseParser parser) {
        HashMap<String, String> params = new HashMap<>();
        params.put("path", path);
        // The path stays in the template's query, so each request has its own key in told.
        HttpRequest request = new HttpRequest(server.url("/{path}?" + path), params, parser, callback);
        request.start();
        return request;
    }

    private String told(HttpRequest request) throws Exception {
        await(() -> told.containsKey(request.urlTemplate));
        return told.get(request.urlTemplate);
    }

    @Test
    public void okResponseIsParsedAndDelivered() throws Exception {
        assertEquals("ok {\"id\": \"ad-1\", \"title\": \"Space Game\", \"price\": 0.99}",
                told(start("ad.json", c -> new String(c.getInputStream().readAllBytes()).trim())));
    }

    @Test
    public void otherCodesDeliverNothingOrFail() throws Exception {
        // The parser's result is not used here, and onSuccess gets null.
        assertEquals("ok null", told(start("empty", c -> "parsed")));
        assertEquals("failed Server returned 500 code", told(start("broken", null)));
        // An exception thrown by the parser becomes the failure's cause.
        assertEquals("failed bad body", told(start("ad.json", c -> { throw new IOException("bad body"); })));
    }

    @Test
    public void destroyedRequestStaysSilent() throws Exception {
        HttpRequest request = start("ad.json", c -> "parsed");
        request.destroy();
        // A second destroy must not add another callback.
        request.destroy();
        // The pause gives any late success or failure time to arrive, so the check below would see
        // it.
        Thread.sleep(200);
        assertEquals("destroyed", told(request));
    }
}

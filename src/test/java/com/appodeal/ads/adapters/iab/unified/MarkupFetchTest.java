package com.appodeal.ads.adapters.iab.unified;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import adserver.AdServer;
import app.listener.CallbackBridge;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import tasks.LoadListener;

/** The markup fetch of the IAB adapters: how each answer of the ad server ends, and that it ends once. */
@RunWith(RobolectricTestRunner.class)
public class MarkupFetchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<LoadingError> failures = new ArrayList<>();

    private LoadListener fetch(String url) {
        UnifiedAdCallback callback = (UnifiedAdCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UnifiedAdCallback.class}, (proxy, method, args) -> failures.add((LoadingError) args[0]));
        LoadListener listener = new LoadListener(null, null, callback, 23, false);
        MraidNetworkParams params = new MraidNetworkParams(null, null, url, null, null, null, 0L, false, false, 0, 0, 0);
        new MarkupFetch(RuntimeEnvironment.getApplication(), url, null, new CallbackBridge(params, 29), listener).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return listener;
    }

    @Test
    public void noAdAnErrorAndNoConnectionFailAsTheirOwnErrors() throws Exception {
        new File(folder.getRoot(), "empty.html").createNewFile();
        try (AdServer server = new AdServer(folder.getRoot(), 0)) {
            fetch(server.url() + "/empty.html");
            fetch(server.url() + "/missing.html");
        }
        fetch("http://127.0.0.1:1/banner.html");
        assertEquals(List.of(LoadingError.NoFill, LoadingError.RequestError, LoadingError.ConnectionError), failures);
    }

    @Test
    public void aFetchEndsOnce() {
        LoadListener listener = fetch("http://127.0.0.1:1/banner.html");
        listener.onFailed(LoadingError.NoFill);
        assertEquals(List.of(LoadingError.ConnectionError), failures);
    }
}

/*
 * Runs the ad code's jobs in turn on a Robolectric device and prints what each one did, without
 * asserting results. The one test method first sets up a device that resolves only market and web
 * links. It then runs click-through, ad-unit loading and HTTP steps against a local ad server and
 * closes the server. After that it runs the media cache steps, an image decode, config reads and
 * thread hops. Asynchronous work only advances through await, because the main looper runs posted
 * tasks only when idled.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import ad.dispatch.AdUtils;
import adserver.AdServer;
import app.ads.AdLoadTask;
import app.http.ErrorResult;
import app.http.HttpRequest;
import app.receiver.ConfigStore;
import app.receiver.ValueReader;
import dispatch.UrlOpener;

import com.appodeal.ads.AdRequest;
import com.appodeal.ads.AdRequestHandler;
import com.appodeal.ads.MediationCore;
import com.appodeal.ads.AdUnitData;
import com.appodeal.ads.adapters.iab.mraid.banner.MraidBannerAdapter;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidNetworkParams;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.AdObject;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.AdTypeController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's example of the ad code's tasks: it does the ad SDK host's part through the
 * stand-ins (the mediation core, the ad server on 127.0.0.1) and prints what each job did.
 * Run: mvn -B -q test-compile exec:java -Dexec.mainClass=example.TasksExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TasksExample {

    /**
     * Runs the class through JUnitCore, so the Robolectric runner still builds the device when
     * this is started as a program; each failure's trace goes to stderr, and the exit code is 1 on
     * any failure.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(TasksExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper until the condition holds or 10 s pass. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of idling plus a 10 ms sleep, about 10 s; it returns quietly on
        // timeout, so the printout shows whatever state was reached.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The last idle runs tasks posted by the work that just made the condition true.
        ShadowLooper.idleMainLooper();
    }

    /** A device with a store app (market) and a browser (http, https), nothing else opens; network state readable. */
    public static void installBrowserAndStore(Application app) {
        // With activity checking on, starting an activity that no installed component resolves
        // throws instead of being recorded.
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        for (String entry : new String[]{"com.android.vending market", "org.example.browser http https"}) {
            // Each entry is a package followed by its schemes; the second gives the component
            // org.example.browser/org.example.browser.Main, which handles http and https.
            String[] names = entry.split(" ");
            ComponentName component = new ComponentName(names[0], names[0] + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            // Implicit startActivity only resolves filters that carry CATEGORY_DEFAULT, so without
            // it no link would open.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            for (int i = 1; i < names.length; i++) filter.addDataScheme(names[i]);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installBrowserAndStore(app);
        try (AdServer server = new AdServer(new File("stubs/adserver"), 0)) {
            System.out.println("== 1. click-through");
            // Uri.encode keeps the fallback URL's own query characters inside the single
            // fallbackTrackingUrl parameter that is appended to every link.
            String fallback = "&fallbackTrackingUrl=" + Uri.encode(server.url("/fallback"));
            // The links cover the server's click path, an https landing page and a scheme that no
            // installed activity accepts.
            for (String link : new String[]{server.url("/click?ad=1"), "https://landing.example/page?id=7&bmcp=lraw_rcp", "adapp://nothing"}) {
                Object[] opened = new Object[1];
                UrlOpener.open(app, link + fallback, value -> opened[0] = value);
                await(() -> opened[0] != null);
                // Null when nothing was started, so only the reported value is printed.
                Intent started = shadowOf(app).getNextStartedActivity();
                System.out.println(link + " -> " + opened[0] + (started == null ? "" : ", opened " + started.getData() + " in " + started.getComponent()));
            }
            // Waits until the server has logged the fallback request, so the printed list includes
            // it.
            await(() -> server.requests.contains("/fallback"));
            System.out.println("ad server requests: " + server.requests);

            System.out.println("== 2. network init and ad-unit load");
            AdTypeController banner = new AdTypeController(AdType.Banner, new AdRequestHandler());
            // Inline HTML markup parameters; only banner-1 gets them, and banner-without-params is
            // loaded with null.
            MraidNetworkParams markup = new MraidNetworkParams(null, "", "", "<html><body>ad</body></html>", "", "", 0, false, false, 50, 0, 0);
            for (String unit : new String[]{"banner-1", "banner-without-params"}) {
                // The proxy implements every callback by printing the unit, the method name and
                // the arguments, then returning null.
                UnifiedBannerCallback events = (UnifiedBannerCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{UnifiedBannerCallback.class},
                        (proxy, method, arguments) -> { System.out.println(unit + ": " + method.getName() + " " + Arrays.toString(arguments)); return null; });
                AdObject adObject = new AdObject(new AdUnitData(unit), new MraidBannerAdapter(), new UnifiedBannerParams() { }, events);
                AdRequest request = MediationCore.loadAdUnit(app, banner, adObject, unit.equals("banner-1") ? markup : null);
                // Only the start of the load is awaited, so error shows what the request held at
                // that moment.
                await(() -> adObject.adUnit.loadStarted.get());
                System.out.println(unit + ": load started " + adObject.adUnit.loadStarted.get() + ", error " + request.error);
            }

            System.out.println("== 3. HTTP GET step");
            // A TreeMap prints outcomes sorted by URL template, whatever order the requests finish
            // in.
            Map<String, String> outcomes = new TreeMap<>();
            HttpRequest.Callback callback = new HttpRequest.Callback() {
                public void onSuccess(HttpRequest request, Object response) { outcomes.put(request.urlTemplate, "delivered " + response); }
                public void onFailure(HttpRequest request, ErrorResult error) { outcomes.put(request.urlTemplate, "failed " + error); }
                public void onDestroyed(HttpRequest request) { outcomes.put(request.urlTemplate, "destroyed"); }
            };
            for (String path : new String[]{"ad.json", "empty", "broken", "destroyed"}) {
                HashMap<String, String> params = new HashMap<>();
                // The path doubles as the query, so each template is distinct; the destroyed case
                // asks for ad.json again and differs from the first request only by the destroy
                // call.
                params.put("name", path.equals("destroyed") ? "ad.json" : path);
                HttpRequest request = new HttpRequest(server.url("/{name}?" + path), params, c -> new String(c.getInputStream().readAllBytes()).trim(), callback);
                request.start();
                if (path.equals("destroyed")) request.destroy();
            }
            // With four distinct templates, the map reaches four entries only when every request
            // has reported.
            await(() -> outcomes.size() == 4);
            outcomes.forEach((url, outcome) -> System.out.println(url + " -> " + outcome));
        }

        MediaCacheSteps.run(Files.createTempDirectory("media").toFile());

        System.out.println("== 5. image decode");
        File png = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // NATIVE graphics mode makes compress write real PNG data; PNG is lossless, so the
            // quality argument has no effect.
            Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        // The task runs on its own thread, and await keeps the main looper running for whatever it
        // posts there.
        new Thread(new AdLoadTask(app, Uri.fromFile(png), view, imageView -> System.out.println("image set"))).start();
        await(() -> view.getDrawable() != null);
        System.out.println("screen " + AdUtils.getScreenSize(app) + ", 2400x1800 image shown as "
                + view.getDrawable().getIntrinsicWidth() + "x" + view.getDrawable().getIntrinsicHeight());

        System.out.println("== 6. typed config reads and AdUtils helpers");
        ConfigStore store = new ConfigStore(0);
        ((Map<String, Object>) store.data).putAll(Map.of("enabled", "TRUE", "count", "42", "ratio", 3, "name", "banner", "broken", "x"));
        System.out.println("enabled " + store.getBoolean("enabled", false) + ", missing " + store.getBoolean("missing", true)
                + ", count " + store.getInt("count") + ", broken " + store.getInt("broken")
                + ", ratio " + ((ValueReader) store.handler).readFloat(store.lookup("ratio", null)) + ", name " + store.getString("name"));
        String[] threads = new String[2];
        // The background task records its thread name before posting to main, so once threads[1]
        // is set, threads[0] is set too.
        AdUtils.runOnBackground(() -> {
            threads[0] = Thread.currentThread().getName();
            AdUtils.runOnMain(() -> threads[1] = Thread.currentThread().getName());
        });
        await(() -> threads[1] != null);
        System.out.println("background on " + threads[0] + ", main on " + threads[1] + ", connectivity " + AdUtils.getConnectivityManager(app)
                + ", md5 " + AdUtils.md5Base36("https://cdn.example/video.mp4") + ", hex " + AdUtils.toHexString(new byte[]{10, -1}));
    }
}

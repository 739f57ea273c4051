/*
 * Builds RenderingCacheParams over a media file store in a temporary folder and reads back the map
 * it produces for a request. Only views whose URL is cached appear, each with its view name, its
 * phase sequence and a cache entry copied from the stored metadata. A missing configuration, an
 * empty cache or a repository that throws each give an empty map.
 */
package ads.rendering;

import static org.junit.Assert.assertEquals;

import app.cache.media.CacheDispatchers;
import app.cache.media.MediaFileMetadata;
import app.cache.media.MediaFileStore;
import app.cache.media.MetadataDao;
import cache.AdaptiveCacheRepository;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.rendering.RenderingEngine;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cache parameters of an ad request, from the rendering configuration and the cached media files. */
@RunWith(RobolectricTestRunner.class)
public class RenderingCacheParamsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One phase with a single image view is enough for one cache lookup by URL.
     */
    private Rendering.Phase phase(int sequence, String name, String url) {
        Rendering.Phase phase = new Rendering.Phase();
        phase.sequence = sequence;
        Rendering.Phase.ViewComponent view = new Rendering.Phase.ViewComponent();
        view.name = name;
        view.type = Rendering.Phase.ViewComponent.ViewComponentType.VIEW_COMPONENT_TYPE_IMAGE;
        view.url = url;
        phase.ads.add(view);
        return phase;
    }

    /** A media file store in the test folder with the given URLs cached. */
    private MediaFileStore store(String... cachedUrls) throws Exception {
        File dir = folder.getRoot();
        MediaFileStore store = new MediaFileStore(dir, new MetadataDao(new File(dir, "metadata.json"), new CacheDispatchers()), new CacheDispatchers());
        for (String url : cachedUrls) {
            File file = new File(dir, MediaFileStore.fileNameOf(url));
            // Seven bytes are written so the file exists beside its metadata, which also records 7
            // as the size.
            Files.write(file.toPath(), new byte[7]);
            // The stored values 3, 5, 7, 20 and 40 are all different, so the test can tell which
            // output field each one lands in.
            store.getMetadataDao().save(new MediaFileMetadata(file, 3, new Date(5), "image/png", 7, 0, 20, 40));
        }
        return store;
    }

    private Object params(MediaFileStore store, Rendering rendering) throws Exception {
        return params(new RenderingCacheParams(() -> store), rendering);
    }

    private Object params(RenderingCacheParams source, Rendering rendering) throws Exception {
        // getCacheParams is a suspend function, so Java calls it inside runBlocking and passes the
        // continuation by hand.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.getCacheParams(new RenderingEngine.RequestParams(rendering), continuation));
    }

    @Test
    public void cachedResourcesOfTheViewsAreListedInitialPhaseFirst() throws Exception {
        MediaFileStore store = store("http://ads/intro.png", "http://ads/main.png");
        Rendering rendering = new Rendering();
        // The -1 phase is added last, and "other" points at a URL that is not cached.
        rendering.phases.addAll(List.of(phase(1, "main", "http://ads/main.png"), phase(2, "other", "http://ads/none.png"), phase(-1, "intro", "http://ads/intro.png")));
        List<Map<String, Object>> cache = (List<Map<String, Object>>) ((Map<?, ?>) params(store, rendering)).get("adaptive_resources_cache");
        // The -1 phase is listed before sequence 1, and the uncached "other" view is left out.
        assertEquals(List.of("intro", "main"), cache.stream().map(entry -> entry.get("view")).toList());
        assertEquals(List.of(-1, 1), cache.stream().map(entry -> entry.get("phase")).toList());
        Map<?, ?> main = (Map<?, ?>) cache.get(1).get("cache");
        // The stored metadata maps out as size 7, mime image/png, usage frequency 3, last use 5 ms
        // from the Date, ping 20 and download time 40.
        assertEquals(List.of(7L, "image/png", 3, 5L, 20L, 40L), List.of(main.get("size"), main.get("mime"), main.get("asset_usage_frequency"),
                main.get("last_used_at"), main.get("ping"), main.get("download_time")));
    }

    @Test
    public void nothingCachedOrNoConfigurationGivesNoParams() throws Exception {
        MediaFileStore store = store();
        Rendering rendering = new Rendering();
        rendering.phases.add(phase(1, "main", "http://ads/main.png"));
        assertEquals(Map.of(), params(store, rendering));
        // A null configuration gives an empty map, not an exception.
        assertEquals(Map.of(), params(store, null));
    }

    @Test
    public void aFailedLookupLeavesLaterLookupsWorking() throws Exception {
        MediaFileStore store = store("http://ads/main.png");
        // Every lookup through this repository throws.
        AdaptiveCacheRepository failing = (url, continuation) -> {
            throw new IllegalStateException("disk unreadable");
        };
        List<AdaptiveCacheRepository> repositories = new ArrayList<>(List.of(failing, store));
        // Each getCacheParams call takes the next repository from the list, so the first call gets
        // the failing one and the second gets the real store.
        RenderingCacheParams source = new RenderingCacheParams(() -> repositories.remove(0));
        Rendering rendering = new Rendering();
        rendering.phases.add(phase(1, "main", "http://ads/main.png"));
        // The exception is absorbed, and the first call gives an empty map instead of failing.
        assertEquals(Map.of(), params(source, rendering));
        assertEquals(1, ((List<?>) ((Map<?, ?>) params(source, rendering)).get("adaptive_resources_cache")).size());
    }
}

package io.bidmachine.rendering;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.webkit.WebView;

import ad.listener.PhaseListener;
import adapter.AdEventRelay;
import adcontrol.AdObject;
import adcontrol.RenderTarget;
import ads.banner.AdCallbackTask;
import ads.banner.AdEventListener;
import ads.banner.AdView;
import ads.banner.BannerAdView;
import ads.banner.AdViewAction;
import ads.banner.BannerSupplier;
import ads.banner.PlaceholderTask;
import ads.rendering.RenderingCacheParams;
import app.cache.media.CacheDispatchers;
import app.cache.media.MediaFileMetadata;
import app.cache.media.MediaFileStore;
import app.cache.media.MetadataDao;
import app.commands.AdController;
import app.commands.PhaseController;
import app.commands.PhaseView;
import app.listener.CallbackBridge;
import app.tasks.CompatWrapper;
import app.view.MainThread;
import app.view.ViewUtils;
import com.explorestack.protobuf.adcom.Ad;
import io.bidmachine.LabelData;
import io.bidmachine.PositionData;
import com.appodeal.ads.adapters.iab.utils.ClickData;
import com.appodeal.ads.adapters.iab.utils.ClickListener;
import com.explorestack.iab.mraid.MraidActivity;
import com.google.android.gms.internal.appset.MultiRoleClient;
import config.MediaStoreConfig;
import controls.ControlView;
import events.Event;
import events.Impression;
import events.PrivacySheetParams;
import io.bidmachine.protobuf.rendering.Rendering;
import listener.AdViewListener;
import model.AdRequestError;
import model.EventType;
import model.PhaseTask;
import params.AdRequestParams;
import parser.ValueParser;
import placeholder.PlaceholderView;
import presenters.AdShowListenerPresenter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

/**
 * Stand-in for the bidding SDK's banner and its rendering engine (not served): the host of a
 * rendering ad view (ads.banner.AdView) inside the SDK's banner view (ads.banner.BannerAdView). It
 * builds the view with its controller (app.commands.AdController), the controller's listener
 * (MultiRoleClient role 17), the view's listener (MultiRoleClient, AdView-listener role 16) and the ad's event handling
 * (MultiRoleClient roles 18 and 25). It requests the markup with the request's cache parameters
 * (RenderingCacheParams over the cached media files) while a placeholder stands in, caches the
 * ad's view resources, runs each event's phase tasks (the switch from task type to handler in
 * onEvent is the engine's), and relays the view's events to the mediation adapter's listener
 * through the banner's relay (CompatWrapper over adapter.AdEventRelay: each one-time event once,
 * on the main thread).
 * Every view event and every target task it ran is recorded in log.
 */
public final class RenderingEngine implements AdViewListener<AdView> {
    public final Context context;
    public final AdEventListener<BannerAdView> listener;
    public final BannerAdView banner;
    public final AdView adView;
    public final AdController controller;
    public final adcontrol.AdViewListener controllerListener;
    public final AdObject adObject;
    public final MultiRoleClient events;
    public final PlaceholderView placeholder;
    public final List<String> log = new CopyOnWriteArrayList<>();
    public Map<String, Map<EventType, List<PhaseTask>>> tasks = Collections.emptyMap();
    public Map<String, Object> cacheParams;
    private final AtomicBoolean shown = new AtomicBoolean(false);

    public RenderingEngine(Context context, AdEventListener<BannerAdView> listener) {
        this.context = context;
        banner = new BannerAdView(context);
        this.listener = new CompatWrapper(new AdEventRelay(banner, listener), 20);
        adView = new AdView(context);
        adView.listener = this;
        adView.controlView = new ControlView(context);
        adView.addView(adView.controlView);
        adView.presenter = new AdShowListenerPresenter();
        adView.presenter.listener = () -> this.listener.onAdShownView(banner);
        controller = new AdController(adView);
        controller.collapseTask = new PhaseController(adView.logTag, new PhaseView());
        controller.collapseTask.listeners.add((PhaseListener) () -> log.add("collapsed"));
        controllerListener = new MultiRoleClient(controller, 17);
        adObject = new AdObject(Dispatchers.getMain());
        controller.current = adObject;
        adObject.adViewListener = new MultiRoleClient(controller.adViewRef, 16, null);
        adObject.targets.put("controls", new ViewTarget("controls", adView.controlView));
        events = new MultiRoleClient(adObject, context);
        placeholder = new PlaceholderView(context, () -> log.add("placeholder attached"));
        banner.addView(adView);
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (shown.compareAndSet(false, true)) {
                    resume();
                    controllerListener.onImpression(new Impression(System.currentTimeMillis()));
                    adObject.adViewListener.onShown();
                    onEvent("ad", EventType.OnImpression);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        if (MediaStoreConfig.storeFactory == null) {
            File folder = new File(context.getCacheDir(), "rendering");
            MediaStoreConfig.storeFactory = () -> new MediaFileStore(folder, new MetadataDao(new File(folder, "metadata.json"), new CacheDispatchers()), new CacheDispatchers());
        }
    }

    /**
     * Requests the ad from url with the cache parameters of the rendering configuration; tasks
     * are the phase tasks of the ad, by source and event.
     */
    public void load(String url, Rendering rendering, Map<String, Map<EventType, List<PhaseTask>>> tasks) {
        this.tasks = tasks;
        new PlaceholderTask(placeholder, adView).perform();
        new Thread(() -> {
            String markup = null;
            try {
                cacheParams = (Map<String, Object>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new RenderingCacheParams(BannerSupplier.INSTANCE).getCacheParams(new RequestParams(rendering), continuation));
                markup = fetch(url, new JSONObject(cacheParams).toString());
                if (markup != null) {
                    cacheResources(rendering);
                }
            } catch (Exception e) {
                log.add("load error " + e);
            }
            String loaded = markup;
            MainThread.post(() -> show(loaded));
        }).start();
    }

    private void show(String markup) {
        new PlaceholderTask(adView, placeholder).perform();
        if (markup == null) {
            controller.adViewRef.notifyAdFailToLoad(controller, new AdRequestError(1, "No fill"));
            return;
        }
        ClickListener clicks = new CallbackBridge((Function1<ClickData, Unit>) click -> {
            onEvent("ad", EventType.OnClick, click.url);
            return Unit.INSTANCE;
        }, 31);
        WebView content = MraidActivity.createView(context, new MraidActivity.Ad() {
            @Override
            public String getMarkup() {
                return markup;
            }

            @Override
            public ClickListener getClickListener() {
                return clicks;
            }
        });
        adView.contentContainer.addView(content);
        adObject.targets.put("ad", new ViewTarget("ad", content));
        controller.adViewRef.notifyAdLoaded(controller);
    }

    /** Runs the phase tasks that the ad has for the event on the source, each through its handler. */
    public void onEvent(String source, EventType type, Object... args) {
        Map<EventType, List<PhaseTask>> bySource = tasks.get(source);
        List<PhaseTask> list = bySource != null ? bySource.get(type) : null;
        if (list == null) {
            return;
        }
        Event event = new Event(type.name(), source);
        MultiRoleClient handler = new MultiRoleClient(events, source);
        for (PhaseTask task : list) {
            String target = task.getTarget();
            String value = task.getValue();
            int kind = task.getType();
            switch (kind) {
                case 1: handler.trackUrl(event, kind, value); break;
                case 2: handler.open(event, kind, value, args); break;
                case 3: handler.notifyPhaseEvent(event, kind); break;
                case 4: handler.skip(event, kind, target, args); break;
                case 5: handler.notifyExtendedPhaseEvent(event, kind); controllerListener.onCompleted(); break;
                case 6: handler.mute(event, kind, target, args); break;
                case 7: handler.setValue(event, kind, target, value); break;
                case 8: handler.repeat(event, kind, target, args); break;
                case 9: handler.show(event, kind, target); break;
                case 10: handler.hide(event, kind, target); break;
                case 11: handler.progress(event, kind, target, args); break;
                case 12: handler.schedule(event, kind, target, value); break;
                case 13: handler.start(event, kind, target, args); break;
                case 14: handler.lockVisibility(event, kind, target, "true", args); break;
                case 15: handler.lockVisibility(event, kind, target, "false", args); break;
                case 16: handler.click(event, kind, target); break;
                case 17: adObject.adViewListener.onOpenPrivacySheet(new PrivacySheetParams(value)); break;
                case 18: handler.addStateGroups(event, kind, value); break;
                case 19: MainThread.post(new AdViewAction(adView, 1)); MainThread.post(new AdCallbackTask(adView, 6)); break;
                default: MultiRoleClient.logMissingParameter(event, kind, "task handler");
            }
        }
    }

    /** Shows the ad's label (e.g. "Ad") in its corner; a label that does not decode is left out. */
    public LabelData showLabel(Ad.Display.Native.Asset.LabelAsset asset) {
        LabelData label = new CallbackBridge(new com.appodeal.ads.utils.reflection.IdSequence(0), 32).createLabelData(asset);
        if (label != null) {
            ImageView image = new ImageView(context);
            image.setImageBitmap(label.image);
            int gravity = (label.position == PositionData.TopLeft || label.position == PositionData.BottomLeft ? Gravity.START : Gravity.END)
                    | (label.position == PositionData.TopLeft || label.position == PositionData.TopRight ? Gravity.TOP : Gravity.BOTTOM);
            adView.addView(image, new FrameLayout.LayoutParams(ViewUtils.dpToPx(context, label.width), ViewUtils.dpToPx(context, label.height), gravity));
            log.add("label " + label.position);
        }
        return label;
    }

    public void pause() {
        controllerListener.onPaused();
    }

    public void resume() {
        controllerListener.onResumed();
    }

    /** Another ad arrived: it waits in the controller's queue, its phase in the phase controller's. */
    public void enqueue() {
        controller.queue.add(new AdObject(Dispatchers.getMain()));
        controller.collapseTask.pendingTasks.add(new PhaseView());
    }

    /** The current ad is done: the next queued one takes its place, or the ad closes. */
    public void next() {
        controllerListener.onNextAd();
    }

    private String fetch(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Downloads the resources of the ad's views into the media-file store, for the next request's cache parameters. */
    private void cacheResources(Rendering rendering) throws Exception {
        MediaFileStore store = (MediaFileStore) BannerSupplier.INSTANCE.invoke();
        for (Rendering.Phase phase : rendering.getPhasesList()) {
            for (Rendering.Phase.ViewComponent view : phase.getAdsList()) {
                String url = view.getUrl();
                if (url.isEmpty() || store.findFile(MediaFileStore.fileNameOf(url)) != null) {
                    continue;
                }
                long start = System.currentTimeMillis();
                String data = fetch(url, null);
                if (data != null) {
                    File file = new File(store.getDirectory(), MediaFileStore.fileNameOf(url));
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
                    store.getMetadataDao().save(new MediaFileMetadata(file, 0, new Date(), "text/html", file.length(), 0L, 0L, System.currentTimeMillis() - start));
                }
            }
        }
    }

    @Override
    public void onAdLoaded(AdView view) {
        log.add("onAdLoaded");
        listener.onAdLoaded(banner);
        listener.onAdRendered(banner);
    }

    @Override
    public void onAdFailedToLoad(AdView view, AdRequestError error) {
        log.add("onAdFailedToLoad");
        listener.onAdLoadFailedNoFill(banner, error);
    }

    @Override
    public void onAdImpression(AdView view) {
        log.add("onAdImpression");
        listener.onAdImpression(banner);
    }

    @Override
    public void onAdClicked(AdView view) {
        log.add("onAdClicked");
        listener.onAdClickedView(banner);
    }

    @Override
    public void onAdExpanded(AdView view) {
        log.add("onAdExpanded");
    }

    @Override
    public void onAdFailedToExpand(AdView view, AdRequestError error) {
        log.add("onAdFailedToExpand");
    }

    @Override
    public void onAdRewarded(AdView view) {
        log.add("onAdRewarded");
    }

    @Override
    public void onAdExpired(AdView view) {
        log.add("onAdExpired");
        listener.onAdExpiredView(banner);
    }

    @Override
    public void onAdClosed(AdView view) {
        log.add("onAdClosed");
    }

    /** A part of the rendered ad that phase tasks act on: shows, hides and clicks its view. */
    final class ViewTarget implements RenderTarget {
        final String name;
        final View view;

        ViewTarget(String name, View view) {
            this.name = name;
            this.view = view;
        }

        @Override
        public void perform(String task, Object... values) {
            log.add(name + ":" + task);
            if ("show".equals(task)) {
                view.setVisibility(View.VISIBLE);
            } else if ("hide".equals(task)) {
                view.setVisibility(View.GONE);
            } else if ("click".equals(task)) {
                view.performClick();
            }
        }
    }

    /** The request's parameters: the rendering configuration, and the parser of the viewability values. */
    public static final class RequestParams implements AdRequestParams, ValueParser {
        final Rendering rendering;

        public RequestParams(Rendering rendering) {
            this.rendering = rendering;
        }

        @Override
        public Object get(String key, Object defaultValue) {
            return "rendering_configuration".equals(key) ? rendering : defaultValue;
        }

        @Override
        public Object getParser() {
            return this;
        }

        @Override
        public Float parseFloat(Object value) {
            try {
                return value == null ? null : Float.valueOf(value.toString());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public Boolean parseBoolean(Object value, boolean defaultValue) {
            return value == null ? defaultValue : Boolean.valueOf(value.toString());
        }
    }
}

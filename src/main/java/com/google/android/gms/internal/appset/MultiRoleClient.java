/*
 * Gathers helpers for several libraries: app set ID storage, HLS parser wrappers that filter by
 * stream keys, bottom sheet insets, banner and ad controller callbacks, ad command handlers, DRM
 * provisioning, a cached position array with span entries, view holder records, bounds matching,
 * hex decoding and consent requests. Command handlers of role 25 reach the ad through an owner of
 * role 18, log the command and launch a coroutine task on the ad's scope. Some roles replace first
 * or second after construction, such as the growing position array and the current provisioning
 * session. Only getExtractor, the editable factory setup and addStateGroups take locks.
 */
package com.google.android.gms.internal.appset;

import adcontrol.AdObject;
import adcontrol.RepeatTask;
import adcontrol.StartTask;
import adcontrol.ListenerNotification;
import adcontrol.HideTask;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.EditText;

import consent.ConsentRequestParameters;

import kotlin.collections.SetsKt;

import com.appodeal.ads.AdNetworkInitializationListener;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAd;
import com.appodeal.ads.adapters.iab.utils.ClickData;
import com.appodeal.ads.adapters.iab.utils.ClickListener;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.TrackingRequest;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.explorestack.protobuf.SharedHelpers;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import sheets.BottomSheetBehavior;

import app.ads.ConsentException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineStart;

import events.Event;
import events.Impression;
import events.PrivacySheetParams;

import androidx.media3.extractor.DiscardingTrackOutput;

import kotlinx.coroutines.flow.StateFlowKt;

import helpers.AppDetails;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import io.bidmachine.UserAgentManager;
import io.bidmachine.SdkHelpers;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.BaseListener;
import listeners.ExtendedListener;

import com.google.common.collect.ImmutableList;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.offline.FilterableManifest;
import androidx.media3.exoplayer.source.LoadEventInfo;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;

import recycler.BoundsCheck;
import recycler.BoundsSource;
import recycler.HolderRecord;
import recycler.SpanEntry;

import androidx.media3.exoplayer.source.SampleQueue;

import asn.SequenceNode;
import asn.SetNode;

import java.io.InputStream;

import app.view.MainThread;

/**
 * One class serves many unrelated roles, chosen by role at construction. Fields first and second hold
 * role-specific objects, and each method casts them to the types its own role stores. Calling a
 * method that belongs to another role therefore fails with ClassCastException.
 */
public final class MultiRoleClient implements AppSetIdClient, HlsPlaylistParserFactory, ParsingLoadable.Parser, androidx.core.view.OnApplyWindowInsetsListener, adcontrol.AdViewListener,
        app.view.ValueCallback, AdNetworkInitializationListener, ClickListener {

    public static MultiRoleClient instance;

    // Selects which of its roles this instance serves.
    public final int role;

    /**
     * Not final: ensureSize installs a larger array here whenever the position cache grows, so
     * callers re-read it after any call that can grow it.
     */
    public Object first;
    /**
     * Also rewritten after construction: provisionRequired stores the current session here,
     * onProvisionError resets it to null, and clear drops the span entry list.
     */
    public Object second;

    /**
     * Stores the object in second only; first stays null.
     */
    public MultiRoleClient(Object obj, int role) {
        // Only methods that read second alone fit an instance built here, such as onNextAd,
        // onResumed, onImpression, onClick and role 17's onCompleted and onPaused, since first
        // stays null.
        this.role = role;
        this.second = obj;
    }

    /**
     * Role 1 keeps only the context. Every other role also creates the single-thread executor that
     * getAppSetIdInfo submits to. It also schedules AppSetIdExpiryCheck to run at once and then every 86400
     * seconds, once a day.
     */
    public MultiRoleClient(Context context, int role) {
        this.role = role;
        switch (role) {
            case 1:
                // Role 1 stores no executor in second, so getAppSetIdInfo belongs only to the
                // other roles built here.
                this.first = context;
                return;
            default:
                ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                this.second = Executors.newSingleThreadExecutor();
                // first is set before the check is scheduled, because with an initial delay of 0
                // the check can read the context from first at once on the scheduler thread.
                this.first = context;
                AppSetIdExpiryCheck runnable = new AppSetIdExpiryCheck(this);
                // The scheduler thread and the lookup executor are separate threads, so the daily
                // expiry check can run while a getAppSetIdInfo lookup is in progress.
                executor.scheduleAtFixedRate(runnable, 0L, 86400L, TimeUnit.SECONDS);
                return;
        }
    }

    /**
     * Counts how many full rows of width items fit in count items. For width 1 or more this is
     * count / width rounded down, so count 5 with width 2 gives 2. For width 0 or less every item
     * counts as a wrap and the final check adds one more, so count 3 gives 4.
     */
    public static int getSpanGroupIndex(int count, int width) {
        // wraps counts closed rows, and currentLength counts the items in the row still open.
        int wraps = 0;
        int currentLength = 0;
        for (int index = 0; index < count; index++) {
            currentLength++;
            // A row filled exactly closes, and the next item starts an empty one; with width 2 and
            // count 5 this happens after items 2 and 4, leaving one item open and returning 2.
            if (currentLength == width) {
                wraps++;
                currentLength = 0;
            } else if (currentLength > width) {
                wraps++;
                currentLength = 1;
            }
        }
        // For width 1 or more, currentLength is always below width at this point, so only width 0
        // or less takes the extra wrap.
        return currentLength + 1 > width ? wraps + 1 : wraps;
    }

    /**
     * Creates an extractor through the extension constructor, or returns null when the extension
     * is absent.
     */
    public androidx.media3.extractor.Extractor getExtractor(Object... args) {
        // second is the flag from the role 12 constructor, and first is the ExtensionLoader.
        AtomicBoolean atomic = (AtomicBoolean) this.second;
        Constructor constructor;
        // The lookup runs under the flag's lock, so concurrent callers cannot race on setting it;
        // newInstance runs outside the lock.
        synchronized (atomic) {
            // The flag is read again under the lock, so a missing class recorded by another thread
            // is seen here.
            if (((AtomicBoolean) this.second).get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((extensions.ExtensionLoader) this.first).findExtractorConstructor();
                } catch (ClassNotFoundException e) {
                    // A missing class is remembered: the flag stays set and every later call
                    // returns null without looking again. A successful lookup is not cached and
                    // repeats on every call.
                    constructor = null;
                    ((AtomicBoolean) this.second).set(true);
                } catch (Exception e) {
                    // Other failures leave the flag clear, so the next call tries the lookup
                    // again.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        // Null covers both the remembered missing class and a lookup that has just failed to find
        // it, so callers must accept a null extractor.
        if (constructor == null) {
            return null;
        }
        try {
            // args go straight to the extension's constructor, so their number and types must fit
            // it; a mismatch or an exception from the constructor comes out as
            // IllegalStateException.
            return (androidx.media3.extractor.Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * The ad view is reached through a weak reference. Once it has been collected, this callback
     * and the following ones return without effect.
     */
    @Override
    public void onShown() {
        // first is the AdViewRef; its weak reference is read afresh on each callback, so a view
        // collected between calls is noticed at once.
        ads.banner.AdView adView = (ads.banner.AdView) ((ads.banner.AdViewRef) this.first).adViewRef.get();
        if (adView == null) {
            return;
        }
        presenters.AdShowListenerPresenter adShowListenerPresenter = adView.presenter;
        // The presenter task is only queued for the main thread, while both presenter views are
        // hidden right away on the caller's thread.
        MainThread.post(new utils.PresenterTask(adShowListenerPresenter, 1));
        app.view.ViewUtils.hideView(adShowListenerPresenter.firstView);
        app.view.ViewUtils.hideView(adShowListenerPresenter.secondView);
    }

    @Override
    public void onRefresh() {
        ads.banner.AdView adView = (ads.banner.AdView) ((ads.banner.AdViewRef) this.first).adViewRef.get();
        if (adView == null) {
            return;
        }
        // Unlike onShown and onClicked, the refresh runs directly on the calling thread without
        // posting anything.
        adView.refresh();
    }

    @Override
    public void onClicked() {
        ads.banner.AdView adView = (ads.banner.AdView) ((ads.banner.AdViewRef) this.first).adViewRef.get();
        if (adView == null) {
            return;
        }
        // clickTracked belongs to the control view, so the once-only tracking is per view, not per
        // instance of this class.
        controls.ControlView controlView = adView.controlView;
        // The click is tracked only on the first call for this control view; later calls still log
        // and post the click task.
        if (controlView.clickTracked.compareAndSet(false, true)) {
            controlView.track(7);
        }
        support.RenderingLog.log(adView.logTag, "notifyAdClicked", false, new Object[0]);
        MainThread.post(new ads.banner.AdCallbackTask(adView, 5));
    }

    @Override
    public void onOpenPrivacySheet(PrivacySheetParams data) {
        ads.banner.AdViewRef adViewWeakRef = (ads.banner.AdViewRef) this.first;
        ads.banner.AdView adView = (ads.banner.AdView) adViewWeakRef.adViewRef.get();
        if (adView == null) {
            return;
        }
        support.RenderingLog.log(adView.logTag, "onOpenPrivacySheet", false, new Object[0]);
        // The sheet parameters travel inside the posted task, so apart from the log line nothing
        // about the sheet happens during this call.
        MainThread.post(new helpers.ViewTask(adView, 10, data));
    }

    /**
     * Applies window insets to the bottom sheet's padding and margins according to the behavior's
     * options. Returns the same insets object without consuming it.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // second is the padding captured before any insets were applied, so every pass adds insets
        // to that base instead of stacking on padding set by an earlier pass.
        com.google.android.material.internal.ViewUtils.RelativePadding initialPadding = (com.google.android.material.internal.ViewUtils.RelativePadding) this.second;
        int start = initialPadding.start;
        sheets.SheetInsetsHandler handler = (sheets.SheetInsetsHandler) this.first;
        // System bar insets drive the side margins, the side padding and the top value; the bottom
        // padding uses the system window inset read further down.
        Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Read on every pass but stored only when the handler enables gesture insets.
        Insets gestureInsets = windowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        int top = systemInsets.top;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) handler.behavior;
        // The top system inset is stored every time, whether or not any padding or margin option
        // is on.
        bottomSheetBehavior.insetTop = top;
        // Layout direction is read on every pass, so a change of direction takes effect on the
        // next insets dispatch.
        boolean rtl = com.google.android.material.internal.ViewUtils.isLayoutRtl(v);
        // The current padding is the default for each side, so a side whose option is off keeps
        // what it already has.
        int paddingBottom = v.getPaddingBottom();
        int paddingLeft = v.getPaddingLeft();
        int paddingRight = v.getPaddingRight();
        boolean padBottom = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        // padBottom is kept for the peek height check at the end, as well as deciding the bottom
        // padding here.
        if (padBottom) {
            // Bottom padding is the bottom inset plus the view's initial bottom padding; the inset
            // alone is also kept on the behavior.
            paddingBottom = (bottomSheetBehavior.insetBottom = windowInsets.getSystemWindowInsetBottom()) + initialPadding.bottom;
        }
        int end = initialPadding.end;
        int left = systemInsets.left;
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // Initial start and end padding swap sides in right-to-left layouts. With start 8, end
            // 16 and a left inset of 24, left padding is 32 left-to-right and 40 right-to-left.
            paddingLeft = (rtl ? end : start) + left;
        }
        int right = systemInsets.right;
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            // Mirror of the left side: with start 8, end 16 and a right inset of 24, right padding
            // is 40 left-to-right and 32 right-to-left.
            paddingRight = (!rtl ? end : start) + right;
        }
        // The cast requires margin layout params from the sheet's parent; any other kind throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Margins are written back only when one actually changed, so setLayoutParams, which
        // requests a layout, runs at most once and not at all when nothing moved.
        boolean marginsChanged = false;
        // Margins take the raw inset without any initial padding, and are written only when the
        // stored margin differs.
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            v.setLayoutParams(layoutParams);
        }
        // Top padding is kept as the view already has it; the top inset is applied only as a
        // margin, and only when that option is on.
        v.setPadding(paddingLeft, v.getPaddingTop(), paddingRight, paddingBottom);
        // The handler decides whether gesture insets are used, while every other option lives on
        // the behavior.
        boolean gestureInsetsEnabled = handler.gestureInsetsEnabled;
        if (gestureInsetsEnabled) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // The behavior is refreshed only when the bottom inset or the gesture inset was applied.
        if (padBottom || gestureInsetsEnabled) {
            // Runs after insetBottom and gestureInsetBottom are written, so it sees this pass's
            // values.
            bottomSheetBehavior.updatePeekHeight();
        }
        return windowInsets;
    }

    /**
     * Moves on to the next queued ad if there is one, and peek leaves it in the queue for
     * prepareNext. With an empty queue, onCompleted() finishes the current ad.
     */
    @Override
    public void onNextAd() {
        // second is the AdController; this callback belongs to role 17, whose onCompleted finishes
        // the controller's current ad.
        app.commands.AdController controller = (app.commands.AdController) this.second;
        AdObject adObject = (AdObject) controller.queue.peek();
        if (adObject != null) {
            // prepareNext runs here on the caller's thread before the controller task reaches the
            // executor, so whatever it sets up is in place when that task starts.
            controller.prepareNext();
            adcontrol.ControllerTask runnable = new adcontrol.ControllerTask(controller, 0);
            utils.TaskUtils.schedule(controller.executor, runnable);
            return;
        }
        // With role 17 this ends in finishCurrent on the same controller.
        onCompleted();
    }

    @Override
    public void onResumed() {
        // active is shared with onPaused, which clears it again, so the two calls alternate rather
        // than stack.
        app.commands.AdController controller = (app.commands.AdController) this.second;
        // Only the false-to-true transition posts the state task, so repeated calls do nothing.
        // The flag is set even when the ad view is already gone.
        if (controller.active.compareAndSet(false, true)) {
            ads.banner.AdView adView = (ads.banner.AdView) controller.adViewRef.adViewRef.get();
            if (adView == null) {
                return;
            }
            // The state task is queued for the main thread, not run here.
            MainThread.post(new adview.AdViewStateTask(adView, 1));
        }
    }

    /**
     * Role 17 finishes the controller's current ad. Every other role, 27 included, forwards
     * completion to the relay.
     */
    @Override
    public void onCompleted() {
        switch (this.role) {
            case 17:
                ((app.commands.AdController) this.second).finishCurrent();
                return;
            case 27:
                ((relay.AdEventRelay) this.first).onCompleted();
                return;
            default:
                ((relay.AdEventRelay) this.first).onCompleted();
                return;
        }
    }

    @Override
    public void onPaused() {
        switch (this.role) {
            case 17: {
                app.commands.AdController controller = (app.commands.AdController) this.second;
                // The mirror of onResumed(): only an active controller pauses. The flag is cleared before
                // the view check, so a collected view still leaves the controller inactive.
                if (controller.active.compareAndSet(true, false)) {
                    ads.banner.AdView adView = (ads.banner.AdView) controller.adViewRef.adViewRef.get();
                    if (adView == null) {
                        return;
                    }
                    // pause() runs on the calling thread before the state task is even queued for
                    // the main thread.
                    adView.pause();
                    MainThread.post(new adview.AdViewStateTask(adView, 0));
                }
                return;
            }
            case 27:
                ((relay.AdEventRelay) this.first).onPaused();
                return;
            default:
                ((relay.AdEventRelay) this.first).onPaused();
                return;
        }
    }

    /**
     * Wraps the underlying factory's parser in a role-8 instance carrying the same key list, so
     * its results are filtered the same way.
     */
    @Override
    public ParsingLoadable.Parser createPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousPlaylist) {
        // first is the wrapped factory and second the key list; the new parser keeps the created
        // one as first and the same list as second, through the three-argument constructor.
        return new MultiRoleClient(((HlsPlaylistParserFactory) this.first).createPlaylistParser(multivariantPlaylist, previousPlaylist), 8, (List) this.second);
    }

    @Override
    public Object parse(Uri uri, InputStream input) throws IOException {
        // The wrapped parser's result is cast to FilterableManifest, so this wrapper fits only
        // parsers whose output supports copy.
        FilterableManifest result = (FilterableManifest) ((ParsingLoadable.Parser) this.first).parse(uri, input);
        // second is the key list passed on from the wrapping factory, and may be null.
        List keys = (List) this.second;
        // A null or empty key list returns the result unfiltered.
        return keys != null && !keys.isEmpty() ? result.copy(keys) : result;
    }

    @Override
    public void onImpression(Impression impression) {
        ((app.commands.AdController) this.second).onImpression(impression);
    }

    @Override
    public ParsingLoadable.Parser createPlaylistParser() {
        // Same wrapping as the two-argument overload, applied to the parser for multivariant
        // playlists.
        return new MultiRoleClient(((HlsPlaylistParserFactory) this.first).createPlaylistParser(), 8, (List) this.second);
    }

    /**
     * The fallback tracking URL fires only on a true result; the result reaches the callback
     * either way.
     */
    @Override
    public void execute(Object value) {
        // Unboxing in the check below means a null value throws NullPointerException before the
        // callback is reached.
        Boolean result = (Boolean) value;
        if (result) {
            Uri uri = (Uri) this.first;
            // first is the URI this role was built with; getQueryParameter returns the decoded
            // value, or null when the parameter is absent.
            String fallbackTrackingUrl = uri.getQueryParameter("fallbackTrackingUrl");
            String normalizedUrl = utils.TaskUtils.normalizeUrl(fallbackTrackingUrl);
            // Nothing is sent when the parameter is missing or normalizes to null or empty.
            if (normalizedUrl != null && normalizedUrl.length() > 0) {
                TrackingRequest request = new TrackingRequest(normalizedUrl, 10);
                String userAgent = null;
                // The SDK context comes from a static holder; when it is missing the request still
                // goes out, only without the User-Agent header.
                io.bidmachine.SdkContextHolder sdkContext = sdk.SdkContext.instance;
                if (sdkContext != null) {
                    userAgent = UserAgentManager.getUserAgent((Context) sdkContext.context);
                }
                // The User-Agent header is added only when the SDK context exists and yields a
                // non-empty agent.
                if (!TextUtils.isEmpty(userAgent)) {
                    ((HashMap) request.headers).put("User-Agent", userAgent);
                }
                // Nothing waits on the request or checks its outcome, so the callback below does
                // not depend on it.
                request.send();
            }
        }
        // The callback always receives the original result, after any tracking request has been
        // started.
        dispatch.Dispatch.deliver(result, (app.view.ValueCallback) this.second);
    }

    /**
     * first is shared with onInitializationFinished. Whichever of the two callbacks arrives first
     * resumes the continuation, and the other is ignored.
     */
    @Override
    public void onInitializationFailed(LoadingError loadingError) {
        // compareAndSet lets only one resume through, since a Kotlin continuation may be resumed
        // only once.
        if (((AtomicBoolean) this.first).compareAndSet(false, true)) {
            // The message is the loading error's string form, which is the text null when no error
            // object is given.
            Object result = kotlin.ResultKt.createFailure(new IllegalStateException(String.valueOf(loadingError)));
            ((kotlin.coroutines.Continuation) this.second).resumeWith(result);
        }
    }

    @Override
    public void onInitializationFinished() {
        if (((AtomicBoolean) this.first).compareAndSet(false, true)) {
            // Unit is the success value the waiting coroutine receives.
            kotlin.Unit result = kotlin.Unit.INSTANCE;
            ((kotlin.coroutines.Continuation) this.second).resumeWith(result);
        }
    }

    /**
     * Role 27 reports the click through the MRAID ad's callback; every other role uses the VAST
     * one.
     */
    @Override
    public void onClick(ClickData clickData) {
        switch (this.role) {
            case 27:
                ((UnifiedAdCallback) ((MraidAd) this.second).callback).onAdClicked(clickData);
                return;
            default:
                ((com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenAd) this.second).callback.onAdClicked(clickData);
                return;
        }
    }

    public MultiRoleClient(Uri uri, app.view.ValueCallback callback) {
        // Role 19 backs execute: first is the URI whose query holds the fallback URL, and second
        // is the callback that receives the result.
        this.role = 19;
        this.first = uri;
        this.second = callback;
    }

    /**
     * Attaches a text watcher and installs one shared editable factory on the field.
     */
    public MultiRoleClient(EditText editText) {
        this.role = 14;
        this.first = editText;
        edittext.EditTextWatcher watcher = new edittext.EditTextWatcher(editText);
        this.second = watcher;
        // The watcher is kept in second, so this instance holds both the field and the listener it
        // registered on it.
        editText.addTextChangedListener(watcher);
        // Checked twice, the second time under the factory lock, so one factory is built and
        // shared by all fields.
        if (edittext.WatcherEditableFactory.instance == null) {
            synchronized (edittext.WatcherEditableFactory.lock) {
                if (edittext.WatcherEditableFactory.instance == null) {
                    edittext.WatcherEditableFactory factory = new edittext.WatcherEditableFactory();
                    try {
                        // A failure to find the class is swallowed; the factory is still installed
                        // and watcherClass keeps its previous value.
                        edittext.WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                edittext.WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    edittext.WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Runs on every construction, including when another field already built the factory, so
        // each field ends up with the same shared instance.
        editText.setEditableFactory(edittext.WatcherEditableFactory.instance);
    }

    public MultiRoleClient(AdObject adObject, Context context) {
        // Role 18 is the owner that command handlers reach through their first field: open
        // launches URLs with this context, and every handler reads the AdObject from second.
        this.role = 18;
        this.second = adObject;
        // Keeps the application context rather than the one passed in, so an activity is not
        // retained.
        Context applicationContext = context.getApplicationContext();
        this.first = applicationContext;
    }

    /**
     * The first argument goes to second and the second to first, which is the reverse of the three-argument
     * constructor below.
     */
    public MultiRoleClient(Object obj, Object obj2, int role, boolean flag) {
        this.role = role;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Here the first argument goes to first and the second to second.
     */
    public MultiRoleClient(Object obj, int role, Object obj2) {
        // createPlaylistParser uses this with role 8, putting the wrapped parser in first and the
        // key list in second, the layout that parse reads.
        this.role = role;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * first and second stay null, and the flag is not used.
     */
    public MultiRoleClient(int role, boolean flag) {
        this.role = role;
    }

    /**
     * Event handler role: first is the owning MultiRoleClient whose second holds the AdObject, and second is the source name
     * that log puts in every log line.
     */
    public MultiRoleClient(MultiRoleClient eventTaskExecutor, String sourceName) {
        this.role = 25;
        this.first = eventTaskExecutor;
        this.second = sourceName;
    }

    /**
     * One matcher is reused for every check, so the bound searches on this instance must not run
     * concurrently.
     */
    public MultiRoleClient(BoundsSource boundsSource) {
        // Role 23 backs findOneViewWithinBoundFlags and isViewWithinBoundFlags.
        this.role = 23;
        this.first = boundsSource;
        BoundsCheck boundsCheck = new BoundsCheck();
        // Each check writes its own flags before matching, so this starting 0 is never matched
        // against.
        boundsCheck.flags = 0;
        this.second = boundsCheck;
    }

    /**
     * Records the current time as the app set ID last-used time. commit writes synchronously and
     * returns false on failure; that failure is logged and thrown as AppSetIdStorageException.
     */
    public static final void storeLastUsedTime(Context context) throws AppSetIdStorageException {
        SharedPreferences sharedPreferences = getPreferences(context);
        // DefaultClock gives wall-clock time, the same base as the System.currentTimeMillis() call
        // in the expiry check, so the two values can be compared.
        com.google.android.gms.common.util.Clock clock = DefaultClock.getInstance();
        long timeMillis = clock.currentTimeMillis();
        boolean result = sharedPreferences.edit().putLong("app_set_id_last_used_time", timeMillis).commit();
        if (result) {
            return;
        }
        String packageName = context.getPackageName();
        // The capacity is only a sizing hint for the message.
        StringBuilder message = new StringBuilder(String.valueOf(packageName).length() + 57);
        message.append("Failed to store app set ID last used time for App ");
        message.append(packageName);
        Log.e("AppSet", message.toString());
        // The exception message leaves out the package name that the log line carries.
        throw new AppSetIdStorageException("Failed to store the app set ID last used time.");
    }

    /**
     * storeLastUsedTime and AppSetIdExpiryCheck both get the file from here, so they always read
     * and write the same keys in the same file.
     */
    public static final SharedPreferences getPreferences(Context context) {
        // Only this app can read the file.
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    public MultiRoleClient(extensions.ExtensionLoader extensionLoader) {
        this.role = 12;
        // Role 12 backs getExtractor.
        this.first = extensionLoader;
        // Set once the extension class is known to be missing.
        this.second = new AtomicBoolean(false);
    }

    /**
     * Logs, then launches the task on the ad's scope and dispatcher; the call returns before the
     * task runs.
     */
    public void show(Event event, int taskType, String target) {
        // The target is logged before the launch, so the log line appears whether or not the task
        // later runs.
        log(event, taskType, "target - %s", target);
        // The owner is the role 18 instance, whose second is the AdObject; every command handler
        // reaches the ad this way.
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new adcontrol.ShowTask(adObject, target, null));
    }

    /**
     * Registers a session waiting for provisioning. Only one request is in flight at a time: the
     * first session registered becomes the current one and sends it, and later sessions only join
     * the set.
     */
    public void provisionRequired(drm.ProvisioningSession session) {
        ((HashSet) this.first).add(session);
        // A current session means a request is already out; this one waits in the set for the
        // outcome, which onProvisionError reports to every waiting session.
        if ((drm.ProvisioningSession) this.second != null) {
            return;
        }
        // The session becomes current before its request is built, so a provisionRequired call
        // made while getProvisionRequest runs only joins the set.
        this.second = session;
        ExoMediaDrm.ProvisionRequest request = session.provider.getProvisionRequest();
        // The request is kept on the session as well as sent.
        session.provisionRequest = request;
        // Sending goes through the session's handler, so the request is carried out on that
        // handler's thread, not here.
        Handler handler = session.handler;
        // The request takes a fresh id from the shared counter and the current uptime.
        handler.obtainMessage(1, new drm.RequestTask(LoadEventInfo.getNewId(), true, SystemClock.elapsedRealtime(), request))
                .sendToTarget();
    }

    /**
     * Appends an attribute whose value is a set holding a single sequence of the OID and its
     * encoded value.
     */
    public void addRDN(asn.Oid oid, String value) {
        // encodeValue picks the value's encoding from the OID before the entry is built.
        asn.Primitive encodedValue = cache.CacheFiles.encodeValue(oid, value);
        // second is the entry Vector; entries are appended, so they keep the order of the calls.
        Vector rdns = (Vector) this.second;
        attributes.AttributeEntry rdn = new attributes.AttributeEntry();
        // Capacity 2 fits exactly the OID and the value, added in that order.
        asn.EncodableVector pair = new asn.EncodableVector(2);
        pair.add(oid);
        pair.add(encodedValue);
        SequenceNode sequence = new SequenceNode(pair);
        sequence.length = -1;
        SetNode set = new SetNode(sequence);
        set.length = -1;
        rdn.value = set;
        rdns.addElement(rdn);
    }

    /**
     * Through the dispatcher, notifies every listener in the three lists, plus the current
     * listener, that implements BaseListener; others are skipped. Each source gets its own code, 0
     * to 3.
     */
    public void notifyPhaseEvent(Event event, int taskType) {
        log(event, taskType, null);
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        Iterator it = adObject.adListeners.iterator();
        while (it.hasNext()) {
            adlisteners.AdListener adListener = (adlisteners.AdListener) it.next();
            // isInstance is false for null, so null entries are skipped as well.
            if (!BaseListener.class.isInstance(adListener)) {
                continue;
            }
            dispatch.Dispatch.post(new ListenerNotification(adListener, 0));
        }
        Iterator it2 = adObject.extraAdListeners.iterator();
        while (it2.hasNext()) {
            adlisteners.AdListener extraListener = (adlisteners.AdListener) it2.next();
            if (!BaseListener.class.isInstance(extraListener)) {
                continue;
            }
            dispatch.Dispatch.post(new ListenerNotification(extraListener, 1));
        }
        Iterator it3 = adObject.eventListeners.iterator();
        while (it3.hasNext()) {
            listeners.EventListener eventListener = (listeners.EventListener) it3.next();
            if (!BaseListener.class.isInstance(eventListener)) {
                continue;
            }
            dispatch.Dispatch.post(new ListenerNotification(eventListener, 2));
        }
        // Nothing removes duplicates, so a listener that sits in a list and is also current is
        // notified twice, with different codes.
        BaseListener current = adObject.currentListener();
        if (BaseListener.class.isInstance(current)) {
            dispatch.Dispatch.post(new ListenerNotification(current, 3));
        }
    }

    /**
     * Fails every waiting session. The current request is cleared, and the set is copied and
     * emptied, before any callback runs. A callback that registers again through provisionRequired therefore
     * starts a new request instead of being failed in this pass, and the set is not modified while
     * it is being iterated.
     */
    public void onProvisionError(Exception exception, boolean provisioningFailed) {
        this.second = null;
        HashSet set = (HashSet) this.first;
        ImmutableList snapshot = ImmutableList.copyOf(set);
        set.clear();
        java.util.ListIterator iterator = snapshot.listIterator(0);
        while (iterator.hasNext()) {
            drm.ProvisioningSession waiting = (drm.ProvisioningSession) iterator.next();
            // The error code is 1 when provisioning itself failed and 3 otherwise.
            waiting.onProvisionError(exception, provisioningFailed ? 1 : 3);
        }
    }

    // Clears cached positions from the given index and returns the end of the cleared range.
    public int invalidateAfter(int position) {
        // first holds one cached value per position, -1 meaning nothing cached, as ensureSize sets
        // up.
        int[] positions = (int[]) this.first;
        // With nothing cached yet, or with an index past the array, there is nothing to clear and
        // -1 is returned.
        if (positions == null) {
            return -1;
        }
        if (position >= positions.length) {
            return -1;
        }
        int maxConflictingLength = -1;
        // second is the span entry list; after clear it is null and only the array is touched.
        List list = (List) this.second;
        if (list != null) {
            // An entry sitting exactly at the index is dropped first.
            SpanEntry entryToRemove = null;
            if (list != null) {
                // Scans from the end, so among several entries at this exact position only the
                // last one is removed here.
                for (int index = list.size() - 1; index >= 0; index--) {
                    SpanEntry candidate = (SpanEntry) ((List) this.second).get(index);
                    if (candidate.position == position) {
                        entryToRemove = candidate;
                        break;
                    }
                }
            }
            if (entryToRemove != null) {
                ((List) this.second).remove(entryToRemove);
            }
            // Find the first remaining entry at or after the index. It marks where clearing stops,
            // and it is removed as well.
            int size = ((List) this.second).size();
            // index ends at the first entry at or after position, or at -1 when every entry lies
            // before it.
            int index = 0;
            while (true) {
                if (index >= size) {
                    index = -1;
                    break;
                }
                if (((SpanEntry) ((List) this.second).get(index)).position >= position) {
                    break;
                }
                index++;
            }
            if (index != -1) {
                SpanEntry entry = (SpanEntry) ((List) this.second).get(index);
                ((List) this.second).remove(index);
                // The entry's position is the last slot cleared, so the cleared range stops just
                // past it.
                maxConflictingLength = entry.position;
            }
        }
        // With no such entry, everything from the index to the end is cleared and the array length
        // is returned.
        if (maxConflictingLength == -1) {
            int[] allPositions = (int[]) this.first;
            // position is known to be below the length here, so the fill range is valid.
            Arrays.fill(allPositions, position, allPositions.length, -1);
            return ((int[]) this.first).length;
        }
        // The cleared range includes the entry's own position, capped at the array length. For
        // example, with length 20, index 5 and the next entry at 9, slots 5 to 9 are cleared and
        // 10 is returned.
        maxConflictingLength++;
        int min = Math.min(maxConflictingLength, ((int[]) this.first).length);
        Arrays.fill((int[]) this.first, position, min, -1);
        return min;
    }

    /**
     * Forgets every cached position and every span entry.
     */
    public void clear() {
        // The array keeps its size, so later calls need no regrowth after a clear.
        int[] positions = (int[]) this.first;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }
        // Dropping the list rather than emptying it leaves invalidateAfter and both offset methods
        // with no entries to update.
        this.second = null;
    }

    /**
     * Opens insertCount empty slots at start. For example, start 3 and count 2 move old slot 3
     * onward to slot 5, set slots 3 and 4 to -1, and add 2 to every entry at 3 or later. The last
     * insertCount values of the grown array fall off the end.
     */
    public void offsetForAddition(int start, int insertCount) {
        int[] positions = (int[]) this.first;
        if (positions != null) {
            // An index past the cached range has nothing to shift.
            if (start < positions.length) {
                // newCapacity is the first index after the inserted slots, not an array size.
                int newCapacity = start + insertCount;
                // Grow first so that start + insertCount is a valid index.
                ensureSize(newCapacity);
                int[] grown = (int[]) this.first;
                // System.arraycopy handles the overlap as if through a temporary copy; with length
                // 11, start 3 and count 2, old slots 3 to 8 land in slots 5 to 10.
                System.arraycopy(grown, start, grown, newCapacity, (grown.length - start) - insertCount);
                Arrays.fill((int[]) this.first, start, newCapacity, -1);
                List list = (List) this.second;
                if (list != null) {
                    for (int index = list.size() - 1; index >= 0; index--) {
                        SpanEntry entry = (SpanEntry) ((List) this.second).get(index);
                        // An entry exactly at start moves too, since the new slots go in front of
                        // it.
                        if (entry.position >= start) {
                            entry.position += insertCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes removeCount slots at start. For example, start 3 and count 2 move slot 5 onward down
     * to slot 3, fill the last two slots with -1, drop entries at 3 or 4, and move an entry at 7
     * to 5.
     */
    public void offsetForRemoval(int start, int removeCount) {
        int[] positions = (int[]) this.first;
        if (positions != null) {
            if (start < positions.length) {
                // newCapacity here is the first slot kept after the removed range.
                int newCapacity = start + removeCount;
                // Growing first keeps newCapacity a valid index for the copy source, even when the
                // removed range reaches past the end.
                ensureSize(newCapacity);
                int[] grown = (int[]) this.first;
                // With length 11, start 3 and count 2, slots 5 to 10 move to 3 to 8, and the fill
                // below resets 9 and 10.
                System.arraycopy(grown, newCapacity, grown, start, (grown.length - start) - removeCount);
                int[] shifted = (int[]) this.first;
                Arrays.fill(shifted, shifted.length - removeCount, shifted.length, -1);
                List list = (List) this.second;
                if (list != null) {
                    // Going backwards lets remove(index) run without skipping the entry that
                    // follows.
                    for (int index = list.size() - 1; index >= 0; index--) {
                        SpanEntry entry = (SpanEntry) ((List) this.second).get(index);
                        if (entry.position >= start) {
                            if (entry.position < newCapacity) {
                                ((List) this.second).remove(index);
                            } else {
                                entry.position -= removeCount;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 0 delivers the value on the handler; any other status is delivered as an error
     * carrying that status.
     */
    public void onTypefaceResult(callbacks.TypefaceResult result) {
        int status = result.status;
        // second is the Handler the font callback runs on, so both outcomes reach the callback on
        // that handler's thread.
        Handler handler = (Handler) this.second;
        // first is the font request callback that receives the outcome.
        androidx.core.provider.FontsContractCompat.FontRequestCallback callback = (androidx.core.provider.FontsContractCompat.FontRequestCallback) this.first;
        if (status == 0) {
            handler.post(new callbacks.CallbackRunnable(callback, 0, result.value));
        } else {
            handler.post(new callbacks.ErrorRunnable(status, 0, callback));
        }
    }

    /**
     * Makes capacity a valid index. The first array has max(capacity, 10) + 1 slots, so capacity 4
     * gives 11. After that the length doubles until it exceeds capacity, so 11 with capacity 30
     * becomes 22 and then 44. New slots start at -1, meaning no cached position.
     */
    public void ensureSize(int capacity) {
        int[] positions = (int[]) this.first;
        if (positions == null) {
            // Capacity 30 gives 31 slots, so index 30 is valid.
            int[] created = new int[Math.max(capacity, 10) + 1];
            this.first = created;
            // A new int array holds 0s, so the fill is what makes every slot start as no cached
            // value.
            Arrays.fill(created, -1);
        } else if (capacity >= positions.length) {
            int newLength = positions.length;
            // The loop can double more than once: 11 with capacity 100 grows through 22, 44 and 88
            // to 176.
            while (newLength <= capacity) {
                newLength *= 2;
            }
            int[] grown = new int[newLength];
            this.first = grown;
            // Old values keep their indexes; only the added tail is set to -1.
            System.arraycopy(positions, 0, grown, 0, positions.length);
            int[] filled = (int[]) this.first;
            Arrays.fill(filled, positions.length, filled.length, -1);
        }
    }

    /**
     * Returns at once. The lookup runs on the constructor's single-thread executor, which
     * completes the task, so requests are handled one at a time in order.
     */
    @Override
    public Task getAppSetIdInfo() {
        // Nothing completes mainTask in this method; only the executed runnable can.
        TaskCompletionSource mainTask = new TaskCompletionSource<>();
        // The completion source travels with the runnable, which is what completes the returned
        // task.
        callbacks.CallbackRunnable subTask = new callbacks.CallbackRunnable(this, 11, mainTask);
        ((ExecutorService) this.second).execute(subTask);
        // The caller gets the task before the lookup has started; no timeout is set here.
        return mainTask.getTask();
    }

    /**
     * Scans children from from up to but not including to, in either direction. A child matching
     * the preferred flags is returned at once. Otherwise the last child matching the acceptable
     * flags is returned, or null. A flag of 0 skips that check.
     */
    public View findOneViewWithinBoundFlags(int from, int to, int preferredBoundsFlag, int acceptableBoundsFlag) {
        // first supplies the parent edges, the children and each child's edges.
        BoundsSource helper = (BoundsSource) this.first;
        // Parent edges are read once, before the loop, so every child is judged against the same
        // bounds.
        int start = helper.getParentStart();
        int end = helper.getParentEnd();
        // With from equal to to the loop never runs and null is returned.
        int diff = to > from ? 1 : -1;
        View invalidMatch = null;
        for (int index = from; index != to; index += diff) {
            View view = helper.getChildAt(index);
            int startAdjusted = helper.getChildStart(view);
            int endAdjusted = helper.getChildEnd(view);
            // The shared matcher is fully rewritten for each child, so no value from an earlier
            // child carries into a check.
            BoundsCheck boundsMatcher = (BoundsCheck) this.second;
            boundsMatcher.parentStart = start;
            boundsMatcher.parentEnd = end;
            boundsMatcher.childStart = startAdjusted;
            boundsMatcher.childEnd = endAdjusted;
            if (preferredBoundsFlag != 0) {
                boundsMatcher.flags = preferredBoundsFlag;
                // A preferred match ends the scan at once, even when an acceptable match was seen
                // earlier.
                if (boundsMatcher.matches()) {
                    return view;
                }
            }
            if (acceptableBoundsFlag != 0) {
                boundsMatcher.flags = acceptableBoundsFlag;
                if (boundsMatcher.matches()) {
                    invalidMatch = view;
                }
            }
        }
        return invalidMatch;
    }

    /**
     * Roles 15, 21, 24 and 29 get their own starting state; every other role gets an empty HashSet
     * in first and leaves second null.
     */
    public MultiRoleClient(int role) {
        this.role = role;
        switch (role) {
            case 15: {
                // Lowercase hex alphabet and its reverse lookup table.
                this.first = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
                // All 128 slots start at -1, so any character outside the alphabet decodes to a
                // negative value, which decodeHex rejects.
                this.second = new byte[128];
                int index = 0;
                byte[] lookup;
                while (true) {
                    lookup = (byte[]) this.second;
                    if (index >= lookup.length) {
                        break;
                    }
                    lookup[index] = -1;
                    index++;
                }
                int digit = 0;
                while (true) {
                    byte[] alphabet = (byte[]) this.first;
                    if (digit >= alphabet.length) {
                        break;
                    }
                    // Each alphabet byte, used as an index, gets its position 0 to 15 as its
                    // value.
                    lookup[alphabet[digit]] = (byte) digit;
                    digit++;
                }
                // Six more slots copy the values of six slots already filled, so those characters
                // decode to the same digits.
                lookup[65] = lookup[97];
                lookup[66] = lookup[98];
                lookup[67] = lookup[99];
                lookup[68] = lookup[100];
                lookup[69] = lookup[101];
                lookup[70] = lookup[102];
                return;
            }
            case 21:
                // Role 21 keeps two int-to-int maps as caches.
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            case 24:
                // Role 24 backs the view holder bookkeeping: first maps holders to records, and
                // second holds holders under long keys.
                this.first = new androidx.collection.SimpleArrayMap();
                this.second = new androidx.collection.LongSparseArray();
                return;
            case 29: {
                // A supervisor job keeps one failing child coroutine from cancelling its siblings,
                // and work launched in this scope runs on the IO dispatcher.
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SdkHelpers.plusContext(SupervisorKt.SupervisorJob(null), Dispatchers.getIO()));
                this.first = scope;
                this.second = StateFlowKt.MutableStateFlow(SetsKt.emptySet());
                return;
            }
            default:
                // provisionRequired adds waiting sessions to this set and reads the null second as
                // no request in flight.
                this.first = new HashSet<>();
                return;
        }
    }

    public void hide(Event event, int taskType, String target) {
        // Same path as show, launching a hide task instead.
        log(event, taskType, "target - %s", target);
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new HideTask(adObject, target, null));
    }

    /**
     * Clears only the first map; second keeps its entries.
     */
    public void invalidateSpanIndexCache() {
        SparseIntArray sparseIntArray = (SparseIntArray) this.first;
        sparseIntArray.clear();
    }

    /**
     * Takes the URL from value, or from the first argument when value is null or empty. Before the URL
     * is opened with the owner's context, the ad's view listener gets onClicked() and then onShown().
     */
    public void open(Event event, int taskType, String value, Object... args) {
        Object[] argsCopy = Arrays.copyOf(args, args.length);
        String url = value != null ? value.toString() : null;
        // Only an empty value falls back to the first argument; a blank but non-empty value is
        // kept and then rejected below.
        if (TextUtils.isEmpty(url) && argsCopy.length != 0 && argsCopy[0] != null) {
            url = argsCopy[0].toString();
        }
        // A missing or blank URL is logged as a missing parameter, and nothing is opened.
        if (url == null || kotlin.text.StringsKt.isBlank(url)) {
            logMissingParameter(event, taskType, "notify open url");
            return;
        }
        log(event, taskType, "%s", url);
        // The owner is a role 18 instance: its first is the application context used to open the
        // URL, and its second is the AdObject.
        MultiRoleClient owner = (MultiRoleClient) this.first;
        AdObject adObject = (AdObject) owner.second;
        adcontrol.AdViewListener adViewListener = adObject.adViewListener;
        // Both listener calls run here, on the calling thread, before the URL is handed to the
        // opener.
        if (adViewListener != null) {
            adViewListener.onClicked();
        }
        // adViewListener is read again, so a listener cleared during onClicked is not given
        // onShown.
        adcontrol.AdViewListener adViewListener2 = adObject.adViewListener;
        if (adViewListener2 != null) {
            adViewListener2.onShown();
        }
        adcontrol.UrlOpenCallback onActionEvent = new adcontrol.UrlOpenCallback(adObject);
        dispatch.UrlOpener.open((Context) owner.first, url, onActionEvent);
    }

    /**
     * Passes the first argument as an integer when there is one, otherwise null.
     */
    public void start(Event event, int taskType, String target, Object... args) {
        log(event, taskType, "target - %s", target);
        // Only the first argument is read; extra arguments are ignored, and no argument at all
        // passes null to the task.
        Object param = kotlin.collections.ArraysKt.firstOrNull(args);
        Integer valuePostProcessed = param != null ? app.view.ViewUtils.asInteger(param) : null;
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new StartTask(adObject, target, null, adObject, valuePostProcessed));
    }

    /**
     * The string value wins; only without it is the first argument used, either as a Boolean or
     * parsed from a String. parseBoolean gives true only for "true" in any case, so any other text
     * locks as false. Arguments of other types count as missing.
     */
    public void lockVisibility(Event event, int taskType, String target, String lockValue, Object... args) {
        Boolean valueOf = null;
        // Any non-null lockValue settles the value here, even text that is not a boolean, so the
        // arguments are read only when lockValue is null.
        Boolean valuePreProcessed = lockValue != null ? Boolean.valueOf(Boolean.parseBoolean(lockValue)) : null;
        if (valuePreProcessed == null && args.length != 0 && args[0] != null) {
            Object param = args[0];
            if (param instanceof Boolean) {
                valueOf = (Boolean) param;
            } else if (param instanceof String) {
                valueOf = Boolean.valueOf(Boolean.parseBoolean((String) param));
            }
            valuePreProcessed = valueOf;
        }
        // Reached with a null lockValue and no usable first argument.
        if (valuePreProcessed == null) {
            logMissingParameter(event, taskType, "visibility value");
            return;
        }
        // The resolved Boolean is logged, not the raw input.
        log(event, taskType, "target - %s, lockVisibility - %s", target, valuePreProcessed);
        boolean value = valuePreProcessed.booleanValue();
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new adcontrol.VisibilityLockTask(adObject, target, null, value));
    }

    /**
     * Sends a request to the tracking URL, with the SDK user agent when one is available. A blank
     * URL is only logged.
     */
    public void trackUrl(Event event, int taskType, String value) {
        // Unlike open, there is no fallback to the arguments; the value alone is the URL.
        String url = value != null ? value.toString() : null;
        if (url == null || kotlin.text.StringsKt.isBlank(url)) {
            logMissingParameter(event, taskType, "track url");
            return;
        }
        log(event, taskType, "%s", url);
        String userAgent = null;
        // The request exists before the user agent lookup, so the header lands on the same request
        // that send() uses.
        TrackingRequest request = new TrackingRequest(url, 10);
        io.bidmachine.SdkContextHolder sdkContext = sdk.SdkContext.instance;
        if (sdkContext != null) {
            userAgent = UserAgentManager.getUserAgent((Context) sdkContext.context);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            ((HashMap) request.headers).put("User-Agent", userAgent);
        }
        request.send();
    }

    /**
     * Clears only bit 1 of the holder's record; a holder without a record is ignored.
     */
    public void removeFromDisappearedInLayout(RecyclerView.ViewHolder holder) {
        // getOrDefault with null is a plain lookup; nothing is created for an unknown holder.
        HolderRecord record = (HolderRecord) ((androidx.collection.SimpleArrayMap) this.first).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        // The record stays in the map even when no bit remains, unlike popFromLayoutStep, which
        // recycles records that lose both info bits.
        record.flags &= ~1;
    }

    public boolean isViewWithinBoundFlags(View view) {
        BoundsSource helper = (BoundsSource) this.first;
        int parentStart = helper.getParentStart();
        int parentEnd = helper.getParentEnd();
        int childStart = helper.getChildStart(view);
        int childEnd = helper.getChildEnd(view);
        BoundsCheck boundsMatcher = (BoundsCheck) this.second;
        boundsMatcher.parentStart = parentStart;
        boundsMatcher.parentEnd = parentEnd;
        boundsMatcher.childStart = childStart;
        boundsMatcher.childEnd = childEnd;
        boundsMatcher.flags = 24579;
        return boundsMatcher.matches();
    }

    /**
     * Takes the pre info (mask 4) or post info (mask 8) out of the holder's record and clears that
     * bit. Returns null when the holder has no record or the bit is not set.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo popFromLayoutStep(RecyclerView.ViewHolder holder, int mask) {
        androidx.collection.SimpleArrayMap map = (androidx.collection.SimpleArrayMap) this.first;
        // The index is kept so the record can be removed by position below without a second
        // search.
        int index = map.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        // A null value in the map falls through to the null return.
        HolderRecord record = (HolderRecord) map.valueAt(index);
        if (record != null) {
            int flags = record.flags;
            if ((flags & mask) != 0) {
                // Example: flags 13 with mask 4 leave 9; bit 8 is still set, so the record stays
                // in the map.
                int remaining = record.flags = flags & ~mask;
                RecyclerView.ItemAnimator.ItemHolderInfo info;
                if (mask == 4) {
                    info = record.preInfo;
                } else {
                    if (mask != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    info = record.postInfo;
                }
                // Once neither bit 4 nor bit 8 remains (12 covers both), the record leaves the
                // map, is emptied and goes back to the pool. It must not be used after this.
                if ((remaining & 12) == 0) {
                    // Example: flags 9 with mask 8 leave 1, which has neither info bit, so the
                    // record is recycled even though bit 1 was set.
                    map.removeAt(index);
                    record.flags = 0;
                    record.preInfo = null;
                    record.postInfo = null;
                    HolderRecord.pool.release(record);
                }
                // info was read before the reset, so the caller still gets it after the record is
                // recycled.
                return info;
            }
        }
        return null;
    }

    /**
     * Creates a record on demand, stores the post info over any earlier one, and sets bit 8.
     */
    public void addToPostLayout(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        androidx.collection.SimpleArrayMap map = (androidx.collection.SimpleArrayMap) this.first;
        HolderRecord record = (HolderRecord) map.getOrDefault(holder, null);
        if (record == null) {
            // obtain supplies the record; popFromLayoutStep and removeViewHolder hand records back
            // to HolderRecord.pool.
            record = HolderRecord.obtain();
            map.put(holder, record);
        }
        record.postInfo = info;
        // Other bits stay as they were, so pre info stored earlier survives.
        record.flags |= 8;
    }

    /**
     * Drops the holder from both maps. The search runs from the end and compares by identity. Only
     * the last matching slot is handled: it is marked DELETED and garbage is set, instead of the
     * slot being removed now.
     */
    public void removeViewHolder(RecyclerView.ViewHolder holder) {
        // No key is given, so the holder is found by scanning the values of second.
        int index = ((androidx.collection.LongSparseArray) this.second).size() - 1;
        while (true) {
            if (index < 0) {
                index = -1;
                break;
            } else {
                if (holder == ((androidx.collection.LongSparseArray) this.second).valueAt(index)) {
                    break;
                } else {
                    index--;
                }
            }
        }
        // A holder not found in second still has its record removed from first below.
        if (index >= 0) {
            ((androidx.collection.LongSparseArray) this.second).removeAt(index);
        }
        // The record is reset before it returns to the pool, so it carries no state into its next
        // use.
        HolderRecord record = (HolderRecord) ((androidx.collection.SimpleArrayMap) this.first).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            HolderRecord.pool.release(record);
        }
    }

    /**
     * Returns the sample buffer for the first matching track type. An unmatched type gets a
     * discarding output, so its samples are dropped instead of failing.
     */
    public androidx.media3.extractor.TrackOutput track(int trackType) {
        // first and second are parallel arrays: the type at index i is served by the sample queue
        // at index i.
        for (int index = 0; index < ((int[]) this.first).length; index++) {
            if (trackType == ((int[]) this.first)[index]) {
                // The queue is returned as the output for that track, so all of the track's
                // samples go into it.
                return ((SampleQueue[]) this.second)[index];
            }
        }
        androidx.media3.common.util.Log.w("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
        // A new discarding output is made on each unmatched call.
        return new DiscardingTrackOutput();
    }

    /**
     * Nothing is logged unless the mapper is enabled, and returning first also skips formatting
     * the arguments. A null format logs the event without a parameter part.
     */
    public void log(Event event, int taskType, String format, Object... args) {
        // enabled is read on every call, so switching logging on takes effect at once.
        if (!support.RenderingLog.enabled) {
            return;
        }
        String source = (String) this.second;
        if (format == null) {
            String eventName = event.name;
            int taskIndex = taskType;
            // Task names come from taskTypeName here, while logMissingParameter uses taskName.
            String taskName = SharedHelpers.taskTypeName(taskIndex);
            // 71 is only extra capacity for the fixed text.
            StringBuilder builder = new StringBuilder((String.valueOf(eventName).length() + String.valueOf(source).length()) + 71
                    + String.valueOf(taskName).length());
            builder.append("Event - ");
            builder.append(eventName);
            builder.append(" (source - ");
            builder.append(source);
            builder.append("), Task - ");
            builder.append(taskName);
            support.RenderingLog.log("Event", builder.toString(), false);
            return;
        }
        try {
            // A format that does not fit its arguments is reported through logError instead of
            // being thrown, so a bad log line never stops the event.
            String params = String.format(format, Arrays.copyOf(args, args.length));
            String eventName2 = event.name;
            int taskIndex2 = taskType;
            String taskName2 = SharedHelpers.taskTypeName(taskIndex2);
            StringBuilder builder2 = new StringBuilder((String.valueOf(eventName2).length() + String.valueOf(source).length()) + 71
                    + String.valueOf(taskName2).length() + String.valueOf(params).length());
            // With event name E, source S, task name T and parameters P, the line reads Event - E
            // (source - S), Task - T (P).
            builder2.append("Event - ");
            builder2.append(eventName2);
            builder2.append(" (source - ");
            builder2.append(source);
            builder2.append("), Task - ");
            builder2.append(taskName2);
            builder2.append(" (");
            builder2.append(params);
            builder2.append(")");
            support.RenderingLog.log("Event", builder2.toString(), false);
        } catch (Throwable error) {
            // logError gets the throwable itself; the line that failed to format is dropped.
            support.RenderingLog.logError(error);
        }
    }

    public void click(Event caller, int source, String target) {
        log(caller, source, "target - %s", target);
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new adcontrol.ClickTask(adObject, target, null));
    }

    /**
     * Splits the value on spaces, trims each part and drops blank ones, so "top  bottom " adds
     * "top" and "bottom". All of them are added while holding the state groups' lock.
     */
    public void addStateGroups(Event event, int taskType, String value) {
        String groupValues = value != null ? value.toString() : null;
        // A null or blank value is reported, and no lock is taken.
        if (groupValues == null || kotlin.text.StringsKt.isBlank(groupValues)) {
            logMissingParameter(event, taskType, "state groups value");
            return;
        }
        // The whole value is logged once, before it is split.
        log(event, taskType, "%s", groupValues);
        // getValue() reads the current StateGroups object once, and the lock taken is that
        // object's own.
        state.StateGroups stateGroups = (state.StateGroups) ((AdObject) ((MultiRoleClient) this.first).second).stateGroups.getValue();
        synchronized (stateGroups.lock) {
            // Limit 0 means no limit on parts, so runs of spaces give empty parts that the blank
            // filter drops later.
            Iterable parts = kotlin.text.StringsKt.split(groupValues, new String[]{" "}, false, 0);
            ArrayList trimmed = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                trimmed.add(kotlin.text.StringsKt.trim((CharSequence) part).toString());
            }
            ArrayList groups = new ArrayList<>();
            for (Object group : trimmed) {
                if (!kotlin.text.StringsKt.isBlank((String) group)) {
                    groups.add(group);
                }
            }
            for (String group : (ArrayList<String>) groups) {
                // Groups are added in their order in the value; a repeated name is passed to
                // addGroup again.
                stateGroups.addGroup(group);
            }
        }
    }

    /**
     * A null value is dropped silently, without the missing-parameter log the other handlers
     * write.
     */
    public void setValue(Event event, int taskType, String target, String text) {
        if (text == null) {
            return;
        }
        String value = text.toString();
        if (value == null) {
            return;
        }
        // Only null is dropped; any other text, blank included, is logged and launched.
        log(event, taskType, "target - %s, value - %s", target, value);
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new adcontrol.ValueTask(adObject, target, null, value));
    }

    public void repeat(Event caller, int source, String target, Object... args) {
        log(caller, source, "target - %s", target);
        Object param = kotlin.collections.ArraysKt.firstOrNull(args);
        // Same argument handling as start: only the first argument counts, and a missing one
        // passes null.
        Integer valuePostProcessed = param != null ? app.view.ViewUtils.asInteger(param) : null;
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new RepeatTask(adObject, target, null, valuePostProcessed));
    }

    public void skip(Event caller, int source, String target, Object... args) {
        log(caller, source, "target - %s", target);
        Object param = kotlin.collections.ArraysKt.firstOrNull(args);
        Integer value = param != null ? app.view.ViewUtils.asInteger(param) : null;
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new adcontrol.SkipTask(adObject, target, null, adObject, value));
    }

    public void mute(Event caller, int source, String target, Object... args) {
        log(caller, source, "target - %s", target);
        Object param = kotlin.collections.ArraysKt.firstOrNull(args);
        Integer value = param != null ? app.view.ViewUtils.asInteger(param) : null;
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new adcontrol.MuteTask(adObject, target, null, value));
    }

    /**
     * A missing or unconvertible time becomes Long.MIN_VALUE and is rejected along with any other
     * negative value; 0 is accepted.
     */
    public void schedule(Event event, int taskType, String target, String time) {
        // The converter's result is cast to Long, so it must give a Long or null.
        Object converted = time != null ? app.view.ViewUtils.longConverter.convert(time) : null;
        Long durationValue = (Long) converted;
        // Example: a converted 1500 is scheduled as 1500 ms, while a null time becomes
        // Long.MIN_VALUE and is reported as missing.
        long relativeTime = durationValue != null ? durationValue.longValue() : Long.MIN_VALUE;
        if (relativeTime < 0) {
            logMissingParameter(event, taskType, "schedule time");
            return;
        }
        log(event, taskType, "target - %s, timeMs - %s", target, Long.valueOf(relativeTime));
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new adcontrol.ScheduleTask(adObject, target, null, relativeTime));
    }

    /**
     * Needs at least two arguments, the duration and the progress, both converted to long.
     * Duration must be at least 1, which keeps the percentage finite, and progress at least 0.
     * Progress 1500 of 6000 gives 25.0; progress is not capped, so 9000 of 6000 gives 150.0. This
     * handler does not log through log.
     */
    public void progress(Event event, int taskType, String target, Object... args) {
        // Two arguments are required before any conversion; a third and later ones are ignored.
        if (args.length < 2) {
            logMissingParameter(event, taskType, "progress parameters");
            return;
        }
        Object durationArg = args[0];
        // One converter serves both arguments.
        app.view.Converter converter = app.view.ViewUtils.longConverter;
        // A non-null argument the converter rejects becomes null, so it is treated like a missing
        // one.
        if (durationArg != null && (durationArg = converter.convert(durationArg)) == null) {
            durationArg = null;
        }
        Long durationValue = (Long) durationArg;
        // Long.MIN_VALUE marks a missing value, so the range check below rejects it.
        long duration = durationValue != null ? durationValue.longValue() : Long.MIN_VALUE;
        Object progressArg = args[1];
        if (progressArg != null && (progressArg = converter.convert(progressArg)) == null) {
            progressArg = null;
        }
        Long progressValue = (Long) progressArg;
        long progress = progressValue != null ? progressValue.longValue() : Long.MIN_VALUE;
        // Example: duration 0 or a negative progress fails here, while duration 1 with progress 0
        // passes and gives 0.0.
        if (duration < 1 || progress < 0) {
            logMissingParameter(event, taskType, "maxProgressMs, currentProgressMs");
            return;
        }
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        // The percentage is computed in float, progress times 100.0F divided by duration, so 1 of
        // 3 gives about 33.333332.
        BuildersKt.launch(AdObject.scope(adObject, adObject), adObject.settings.dispatchers.getContext(), CoroutineStart.DEFAULT,
                new adcontrol.ProgressTask(adObject, target, null, duration, progress, progress * 100.0F / duration));
    }

    // Decodes the given number of hex digits, reading from index 1 of the string.
    public byte[] decodeHex(int length, String hex) {
        // outIndex counts the bytes written so far.
        int outIndex = 0;
        int value;
        try {
            // Decoding starts at index 1, so hex must be at least length + 1 characters long; a
            // negative length is rejected as well. An odd length fails with IOException.
            if (length < 0 || 1 > hex.length() - length) {
                // Example: length 4 needs at least five characters, one before the digits plus
                // four digits.
                throw new IndexOutOfBoundsException("invalid offset and/or length specified");
            }
            if ((length & 1) != 0) {
                throw new IOException("a hexadecimal encoding must have an even number of characters");
            }
            // Each output byte takes two characters, so length 6 gives 3 bytes.
            int outLength = length >>> 1;
            byte[] decoded = new byte[outLength];
            int charIndex = 1;
            while (outIndex < outLength) {
                // second is the 128-slot lookup table from the role 15 constructor.
                byte[] lookup = (byte[]) this.second;
                int nextIndex = charIndex + 1;
                int highChar = hex.charAt(charIndex);
                // An invalid character is -1 in the table, so a bad digit in either half turns
                // value negative and the string is rejected. Two valid halves give 0 to 255; for
                // example, digits 10 and 3 give 160 | 3 = 163, stored as the byte -93. A character
                // code of 128 or more lies outside the table and throws
                // ArrayIndexOutOfBoundsException.
                int high = lookup[highChar] << 4;
                charIndex = nextIndex + 1;
                byte[] lookup2 = (byte[]) this.second;
                int lowChar = hex.charAt(nextIndex);
                value = high | lookup2[lowChar];
                if (value >= 0) {
                    decoded[outIndex] = (byte) value;
                    outIndex++;
                } else {
                    throw new IOException("invalid characters encountered in Hex string");
                }
            }
            // Length 0 returns a zero-length array without reading any character.
            return decoded;
        } catch (Throwable undeclared) {
            // IOException is checked but escapes through rethrow, even though the method declares
            // none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Same as notifyPhaseEvent(Event, int), but for ExtendedListener implementations, with codes 6 to 9 for the
     * four sources.
     */
    public void notifyExtendedPhaseEvent(Event event, int taskType) {
        log(event, taskType, null);
        AdObject adObject = (AdObject) ((MultiRoleClient) this.first).second;
        Iterator it = adObject.adListeners.iterator();
        while (it.hasNext()) {
            adlisteners.AdListener adListener = (adlisteners.AdListener) it.next();
            if (!ExtendedListener.class.isInstance(adListener)) {
                continue;
            }
            dispatch.Dispatch.post(new ListenerNotification(adListener, 6));
        }
        Iterator it2 = adObject.extraAdListeners.iterator();
        while (it2.hasNext()) {
            adlisteners.AdListener extraListener = (adlisteners.AdListener) it2.next();
            if (!ExtendedListener.class.isInstance(extraListener)) {
                continue;
            }
            dispatch.Dispatch.post(new ListenerNotification(extraListener, 7));
        }
        Iterator it3 = adObject.eventListeners.iterator();
        while (it3.hasNext()) {
            listeners.EventListener eventListener = (listeners.EventListener) it3.next();
            if (!ExtendedListener.class.isInstance(eventListener)) {
                continue;
            }
            dispatch.Dispatch.post(new ListenerNotification(eventListener, 8));
        }
        // currentListener() is read once, after all three lists have been walked.
        BaseListener current = adObject.currentListener();
        if (ExtendedListener.class.isInstance(current)) {
            dispatch.Dispatch.post(new ListenerNotification(current, 9));
        }
    }

    /**
     * Logs a missing or invalid parameter, passing true where log passes false; callers return
     * without running their task.
     */
    public static void logMissingParameter(Event event, int taskType, String requiredParams) {
        StringBuilder message = new StringBuilder("Could not find required params (");
        message.append(requiredParams);
        message.append(") for execute task (");
        // The event is appended through its toString, not its name field as in log.
        message.append(event);
        message.append(", ");
        message.append(SharedHelpers.taskName(taskType));
        message.append(")");
        support.RenderingLog.log("Event", message.toString(), true);
    }

    /**
     * Builds the consent request from the manifest app ID, device, screen, cutout and app details.
     * Any exception, ConsentException included, leaves through rethrow.
     */
    public consent.ConsentRequest buildConsentRequest(Activity activity, ConsentRequestParameters options) {
        try {
            ArrayList testDeviceIds = new ArrayList<>();
            // first must be the Application given to this role; second holds the extra parameters
            // read below.
            Context context = (Application) this.first;
            Context appContext = context.getApplicationContext();
            // Debug messages are previewed only on an emulator, because the test device list here
            // is empty.
            int debugMode = !consent.DeviceUtils.isEmulator() && !testDeviceIds.contains(consent.DeviceUtils.getDeviceId(appContext)) ? 0 : 1;
            // The request starts with empty extras and debug features, both replaced further down.
            consent.ConsentRequest request = new consent.ConsentRequest();
            request.extras = Collections.emptyMap();
            request.debugFeatures = Collections.emptyList();
            String fallbackLabel = null;
            String applicationId;
            if (!TextUtils.isEmpty(null)) {
                applicationId = null;
            } else {
                BaseBundle metaData = null;
                try {
                    // Without PackageManager.GET_META_DATA, metaData is null. An
                    // unknown package is treated as having no metadata.
                    metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (metaData != null) {
                    applicationId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                } else {
                    applicationId = null;
                }
                // A missing or empty ID stops the request with ConsentException code 3.
                if (TextUtils.isEmpty(applicationId)) {
                    throw new ConsentException(3,
                            "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
                }
            }
            // The ID is stored as read, without trimming or checking its format.
            request.appId = applicationId;
            List debugFeatures;
            if (debugMode == 0) {
                debugFeatures = Collections.emptyList();
            } else {
                ArrayList features = new ArrayList<>();
                debugFeatures = features;
                features.add(consent.DebugFeature.PREVIEWING_DEBUG_MESSAGES);
            }
            request.debugFeatures = debugFeatures;
            // The extras map from second replaces the empty map set above.
            request.extras = ((consent.ExtraParams) this.second).toMap();
            request.flag = options.flag;
            // The language tag comes from the default locale at build time, so a later locale
            // change is not reflected in this request.
            request.languageTag = Locale.getDefault().toLanguageTag();
            consentinfo.DeviceInfo deviceInfo = new consentinfo.DeviceInfo();
            deviceInfo.platform = 1;
            deviceInfo.sdkVersion = Build.VERSION.SDK_INT;
            deviceInfo.model = Build.MODEL;
            deviceInfo.platform = 2;
            // Device info carries the running device's SDK level and model.
            request.deviceInfo = deviceInfo;
            Configuration configuration = context.getResources().getConfiguration();
            context.getResources().getConfiguration();
            consentinfo.ScreenInfo screenInfo = new consentinfo.ScreenInfo(1);
            screenInfo.cutouts = Collections.emptyList();
            screenInfo.widthDp = configuration.screenWidthDp;
            screenInfo.heightDp = configuration.screenHeightDp;
            // Width and height are in dp from the configuration, and density is the display scale
            // that converts them to pixels.
            screenInfo.density = context.getResources().getDisplayMetrics().density;
            Window window = activity.getWindow();
            View view = window != null ? window.getDecorView() : null;
            // getRootWindowInsets returns null while the decor view is not attached, which leaves
            // the cutout list empty.
            WindowInsets windowInsets = view != null ? view.getRootWindowInsets() : null;
            DisplayCutout displayCutout = windowInsets != null ? windowInsets.getDisplayCutout() : null;
            List cutouts;
            if (displayCutout == null) {
                cutouts = Collections.emptyList();
            } else {
                displayCutout.getSafeInsetBottom();
                ArrayList rects = new ArrayList<>();
                // Null rectangles are skipped, and no cutout gives an empty list.
                for (Rect rect : displayCutout.getBoundingRects()) {
                    if (rect != null) {
                        // Each bounding rectangle is copied field by field, in the order the
                        // display cutout lists them.
                        consent.CutoutBounds bounds = new consent.CutoutBounds();
                        bounds.left = rect.left;
                        bounds.right = rect.right;
                        bounds.top = rect.top;
                        bounds.bottom = rect.bottom;
                        rects.add(bounds);
                    }
                }
                cutouts = rects;
            }
            screenInfo.cutouts = cutouts;
            request.screenInfo = screenInfo;
            PackageInfo packageInfo = null;
            try {
                // An unknown package leaves the version unset instead of failing.
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            AppDetails appDetails = new AppDetails(7);
            appDetails.packageName = context.getPackageName();
            CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            // fallbackLabel is null, so a missing label stays null.
            appDetails.label = applicationLabel != null ? applicationLabel.toString() : fallbackLabel;
            if (packageInfo != null) {
                // getLongVersionCode combines the major and minor version codes into one long,
                // stored here as decimal text.
                appDetails.version = Long.toString(packageInfo.getLongVersionCode());
            }
            request.appInfo = appDetails;
            sdkinfo.SdkInfo sdkInfo = new sdkinfo.SdkInfo(1);
            sdkInfo.version = "3.0.0";
            request.sdkInfo = sdkInfo;
            return request;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, propagate unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e); the method never
        // returns.
        throw (T) thrown;
    }
}

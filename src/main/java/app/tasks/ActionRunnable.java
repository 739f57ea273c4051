package app.tasks;

import app.ads.AdLoadTask;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioSink;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import com.appodeal.ads.AdNetworkInitializationListener;
import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.NetworkInitializer;
import com.appodeal.ads.AdRequest;
import com.appodeal.ads.MainThreadHandler;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.AdObject;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.LoadTaskHolder;
import com.appodeal.ads.utils.Log;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import kotlin.Result;
import kotlin.Unit;

import app.view.MainThread;
import utils.TaskUtils;
import app.view.ValueCallback;
import app.view.ViewUtils;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/** Runs one of several tasks; {@code kind} selects which one and how the arguments are read. */
public final class ActionRunnable implements Runnable{
	public final int kind;
	public final Object arg0;
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;

	/**
	 * Argument order must match each kind's casts: kind 0 takes AudioTrack, CompatWrapper,
	 * Handler, AudioTrackConfig; kind 1 takes CompatWrapper, Context, Uri, ValueCallback.
	 */
	public ActionRunnable(Object first, Object second, Object third, Object fourth, int type){
		this.kind = type;
		this.arg0 = first;
		this.arg1 = second;
		this.arg2 = third;
		this.arg3 = fourth;
	}

	/**
	 * Always kind 3, which run handles in the default branch; adConfig is not stored.
	 */
	public ActionRunnable(AdObject network, ContextProvider contextProvider, AdUnitParams params, LoadTaskHolder loader, AdRequest adConfig){
		kind = 3;
		this.arg0 = network;
		this.arg1 = contextProvider;
		this.arg2 = params;
		this.arg3 = loader;
	}

	@Override
	public final void run(){
		Object result = null;
				Object failure;
		switch(kind){
			case 0: {
				AudioTrack audioTrack = (AudioTrack) arg0;
				CompatWrapper wrapper = (CompatWrapper) arg1;
				Handler handler = (Handler) arg2;
				AudioSink.AudioTrackConfig config = (AudioSink.AudioTrackConfig) arg3;
					// The finally runs even if flush or release throws, so the pending count drops
					// exactly once per release.
					try {
						audioTrack.flush();
						audioTrack.release();
					} finally {
						// The completion message is skipped when there is no wrapper or the
						// handler's thread has already died.
						if (wrapper != null && handler.getLooper().getThread().isAlive()) {
							handler.post(new DispatchRunnable(wrapper, 1, config));
						}
						// The shared release executor is shut down once no release is pending.
						synchronized (AudioOutput.releaseLock) {
							if (--AudioOutput.pendingReleaseCount == 0) {
								// Nulling the field after shutdown keeps a shut-down executor from
								// staying reachable through it.
								AudioOutput.releaseExecutor.shutdown();
								AudioOutput.releaseExecutor = null;
							}
						}
					}
					break;
			}
			case 1: {
				CompatWrapper owner = (CompatWrapper) arg0;
				Uri uri = (Uri) arg2;
				Context sourceContext = (Context) arg1;
				ValueCallback callback = (ValueCallback) arg3;
					Intrinsics.checkNotNullParameter(owner, "this$0");
					Intrinsics.checkNotNullParameter(uri, "$uri");
					Intrinsics.checkNotNullExpressionValue(sourceContext, "applicationContext");
					String uriString = uri.toString();
					// An empty uri reports FALSE without resolving anything.
					if (uriString == null || uriString.length() == 0) {
						if (callback != null) {
							callback.execute(Boolean.FALSE);
						}
						return;
					}

					Context context = sourceContext.getApplicationContext();
					String mappedUri = TaskUtils.normalizeUrl(uriString);
					if (mappedUri == null || mappedUri.length() == 0) {
						if (callback != null) {
							callback.execute(Boolean.FALSE);
						}
						return;
					}

					Uri parsedUri = ViewUtils.parseUriSafe(mappedUri);
					Set keys;
					if (parsedUri == null) {
						keys = EmptySet.INSTANCE;
					} else {
						String bmcpParam = parsedUri.getQueryParameter("bmcp");
						// Keys come from the "bmcp" query parameter split on "_", with blank
						// segments dropped; e.g. "lraw_rcp" gives {"lraw", "rcp"}.
						Iterable segments = StringsKt.split(bmcpParam != null ? bmcpParam : "", new String[]{"_"}, false, 0);
						List filtered = new ArrayList();
						Iterator iterator = segments.iterator();
						while (iterator.hasNext()) {
							Object seg = iterator.next();
							String segment = (String) seg;
							if (!StringsKt.isBlank(segment)) {
								filtered.add(seg);
							}
						}
						keys = CollectionsKt.toSet(filtered);
					}

					// Without "lraw" the resolved uri is opened; http urls go through a new
					// single-thread executor, others open directly with the result posted to the
					// main thread.
					if (!keys.contains("lraw")) {
						if (ViewUtils.isHttpUrl(mappedUri)) {
							Executors.newSingleThreadExecutor().execute(new SwitchTaskRunnable(context, mappedUri, callback, 14));
						} else {
							Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
							boolean opened = ViewUtils.openUrl(context, mappedUri);
							MainThread.post(new ResultRunnable(callback, opened, 4));
						}
						return;
					}

					// Drops the "bmcp" query parameter from the original uri.
					if (keys.contains("rcp")) {
						Uri parsed = ViewUtils.parseUriSafe(uriString);
						if (parsed != null) {
							Set removeKeys = SetsKt.setOf(new String[]{"bmcp"});
							Uri.Builder builder = parsed.buildUpon().clearQuery();
							Intrinsics.checkNotNullExpressionValue(builder, "buildUpon().clearQuery()");
							Iterator names = parsed.getQueryParameterNames().iterator();
							while (names.hasNext()) {
								String name = (String) names.next();
								if (!removeKeys.contains(name)) {
									Iterator values = parsed.getQueryParameters(name).iterator();
									while (values.hasNext()) {
										String value = (String) values.next();
										builder.appendQueryParameter(name, value);
									}
								}
							}
							Uri built = builder.build();
							Intrinsics.checkNotNullExpressionValue(built, "builder.build()");
							uriString = built.toString();
							Intrinsics.checkNotNullExpressionValue(uriString, "uri.removeQueryParameter…CUSTOM_PARAMS).toString()");
						}
					}

					// With "lraw" the original uri, not the resolved one, is opened through a VIEW
					// intent.
					Uri finalUri = ViewUtils.parseUriSafe(uriString);
					if (finalUri == null) {
						if (callback != null) {
							callback.execute(Boolean.FALSE);
						}
						return;
					}

					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, finalUri);
						// FLAG_ACTIVITY_NEW_TASK is needed when the context is
						// not an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						sourceContext.startActivity(intent);
						if (callback != null) {
							callback.execute(Boolean.TRUE);
							result = Unit.INSTANCE;
						}
					} catch (Throwable throwable) {
						failure = ResultKt.createFailure(throwable);
						result = failure;
					}

					Throwable thrown = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
					if (thrown != null && callback != null) {
						callback.execute(Boolean.FALSE);
					}

					if (result instanceof Result.Failure) {
						return;
					}
					break;
			}
			case 2: {
				ContextProvider contextProvider = (ContextProvider) arg0;
				AdRequest adConfig = (AdRequest) arg1;
				com.appodeal.ads.AdTypeController adNetwork = (com.appodeal.ads.AdTypeController) arg2;
				AdNetworkInitializationListener listener = (AdNetworkInitializationListener) arg3;
					NetworkInitializer.initialize(contextProvider, adConfig, adNetwork, listener);
					break;
			}
			// Handles kind 3 and any kind other than 0, 1 and 2.
			default: {
				ContextProvider contextProvider = (ContextProvider) arg1;
				AdUnitParams params = (AdUnitParams) arg2;
				AdObject network = (AdObject) arg0;
				network.getClass();
					try {
						Handler handler = MainThreadHandler.HANDLER;
						network.unifiedAd.load(contextProvider, network.params, params, network.callback);
					} catch (Throwable throwable) {
						AdLoadTask task = (AdLoadTask) ((LoadTaskHolder) arg3).task;
						Log.log(throwable);
						// A JSONException is reported as an incorrect ad unit; every other
						// throwable as an internal error.
						if (throwable instanceof JSONException) {
							task.onLoadError(LoadingError.IncorrectAdunit);
						} else {
							task.onLoadError(LoadingError.InternalError);
						}
					}
					break;
			}
		}
	}
}

package io.bidmachine;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ad.dispatch.AdUtils;
import app.download.AssetTaskListener;
import app.download.AssetDownload;
import app.download.VideoTask;
import app.download.VideoTaskListener;
import app.nativead.AdTaskHandler;
import app.nativead.MediaLoadTracker;
import app.nativead.NativeAdObject;
import app.nativead.LocalUriSetter;
import app.vast.VastRequest;
import vast.TrackingEvent;

/**
 * Stand-in for the bidding SDK core's media loader (the SDK core is not served): downloads a native
 * ad's icon, main image and video into the cache folder on the background thread and reports each
 * result on the main thread. A VAST video is read for its first MediaFile and its Tracking URLs.
 */
public final class MediaLoader {
    private static final Pattern MEDIA_FILE = Pattern.compile("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*(\\S+?)\\s*(?:]]>)?\\s*</MediaFile>");
    private static final Pattern TRACKING = Pattern.compile("<Tracking event=\"(\\w+)\"[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*(\\S+?)\\s*(?:]]>)?\\s*</Tracking>");

    private MediaLoader() {
    }

    /** Loads the media the native JSON names into the ad object, then runs onDone (once). */
    public static void preload(Context context, Object adObject, JSONObject nativeJson, Runnable onDone) {
        if (!(adObject instanceof NativeAdObject) || nativeJson == null) {
            onDone.run();
            return;
        }
        NativeAdObject record = (NativeAdObject) adObject;
        MediaLoadTracker area = new MediaLoadTracker(record, onDone);
        String vast = nativeJson.optString("vast", null);
        String video = nativeJson.optString("video", null);
        record.videoTask = vast != null ? new VideoTask(vast) : video != null ? new AssetDownload(video) : null;
        String icon = nativeJson.optString("icon", null);
        String image = nativeJson.optString("image", null);
        record.iconImage = icon != null ? new ImageDataImpl(icon) : null;
        record.mainImage = image != null ? new ImageDataImpl(image) : null;
        Object[] tasks = {record.iconImage, record.mainImage, record.videoTask};
        for (Object task : tasks) {
            if (task != null) {
                area.tasks.add(task);
            }
        }
        for (int i = 0; i < 2; i++) {
            ImageDataImpl imageData = (ImageDataImpl) tasks[i];
            LocalUriSetter setter = new LocalUriSetter(area, i);
            if (imageData != null) {
                AdUtils.runOnBackground(() -> {
                    Uri uri = download(context, imageData.remoteUrl);
                    AdUtils.runOnMain(() -> {
                        if (uri != null) {
                            setter.invoke(uri);
                        }
                        MediaLoadTracker.finishTask(area, imageData);
                    });
                });
            }
        }
        if (record.videoTask != null) {
            loadVideo(context, record.videoTask, new AdTaskHandler(area, context));
        }
        area.notifyIfDone();
    }

    /** Loads a video (a VideoTask of a VAST URL, or an AssetDownload of a file URL) for the listener. */
    public static void loadVideo(Context context, Object task, Object listener) {
        AdUtils.runOnBackground(() -> {
            if (task instanceof VideoTask) {
                VideoTask vastTask = (VideoTask) task;
                VideoTaskListener vastListener = (VideoTaskListener) listener;
                byte[] xml = fetch(vastTask.vast);
                String text = xml != null ? new String(xml, StandardCharsets.UTF_8) : "";
                Matcher mediaFile = MEDIA_FILE.matcher(text);
                Uri uri = mediaFile.find() ? download(context, mediaFile.group(1)) : null;
                VastRequest vastRequest = new VastRequest();
                Matcher tracking = TRACKING.matcher(text);
                while (tracking.find()) {
                    for (TrackingEvent event : TrackingEvent.values()) {
                        if (event.name().equals(tracking.group(1))) {
                            vastRequest.addTrackingUrl(event, tracking.group(2));
                        }
                    }
                }
                AdUtils.runOnMain(() -> {
                    if (uri != null) {
                        vastListener.onVideoReady(vastTask, uri, vastRequest);
                    } else {
                        vastListener.onVideoFailed(vastTask);
                    }
                });
            } else {
                AssetDownload entry = (AssetDownload) task;
                AssetTaskListener assetListener = (AssetTaskListener) listener;
                Uri uri = download(context, entry.url);
                AdUtils.runOnMain(() -> {
                    if (uri != null) {
                        assetListener.onAssetLoaded(entry, uri);
                    } else {
                        assetListener.onAssetFailed(entry);
                    }
                });
            }
        });
    }

    /** The file of the URL in the cache folder, or null when it could not be had. */
    static Uri download(Context context, String url) {
        byte[] bytes = fetch(url);
        if (bytes == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), AdUtils.md5Base36(url) + url.substring(url.lastIndexOf('/') + 1));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return Uri.fromFile(file);
        } catch (IOException e) {
            ad.dispatch.Logger.logError(e);
            return null;
        }
    }

    /** The body of a 200 answer to GET url, or null. */
    static byte[] fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(bytes);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            ad.dispatch.Logger.logError(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

/*
 * Runs one of several unrelated click actions, picked by kind, with target and extra cast to the
 * types that kind expects. Kinds 0 and 1 pause an inline video, capture its playback position and
 * open the fullscreen video activity with the file path and a seek offset. Kind 2 stores a chosen
 * language code and recreates the activity. Kind 3 opens a store link and then ends the app. Any
 * other kind toggles a description's visibility. Each kind needs matching target and extra types,
 * or its cast throws ClassCastException.
 */
package mediaview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.appodeal.ads.VideoData;
import com.appodeal.ads.adapters.iab.unified.IabMediaView;
import com.appodeal.ads.utils.Log;
import com.garsadex.app.LanguageHelper;
import com.garsadex.app.MainActivity;
import com.garsadex.app.SupportedLanguage;

import io.bidmachine.nativead.view.VideoPlayerActivity;

import java.util.List;

import app.nativead.AdObjectBase;
import ad.dispatch.AdUtils;
import ad.dispatch.Logger;

/**
 * The three fields are fixed at construction, so one instance always performs the same action on
 * every click.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The arguments come in the order target, kind, extra. Swapping target and extra still
     * compiles but fails at the cast in onClick.
     */
    public ClickHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Holds the seek offset in milliseconds. Null means the video was not playing, and it is
        // sent as 0.
        Integer num;
        switch (this.kind) {
            case 0:
                // Kind 0: target is the native media view, and extra is the TextureView whose
                // context starts the activity.
                NativeMediaView nativeMediaView = (NativeMediaView) this.target;
                TextureView textureView = (TextureView) this.extra;
                AdObjectBase adObjectBase = nativeMediaView.nativeMediaData;
                // Each null check in this chain (media data, its URI, the URI path, the player)
                // ends the click silently. Nothing opens until the load callback has stored a
                // media URI and a player exists.
                if (adObjectBase != null) {
                    Uri uri = ((app.nativead.NativeAdObject) adObjectBase).mediaUri;
                    if (uri != null) {
                        String path = uri.getPath();
                        if (path != null) {
                            MediaPlayer mediaPlayer = nativeMediaView.mediaPlayer;
                            if (mediaPlayer != null) {
                                Logger.debug("Video has been clicked");
                                // Recorded as the current view before the fullscreen activity
                                // starts.
                                NativeMediaView.current = nativeMediaView;
                                // The pause task reads this flag and also cancels the progress
                                // timer for a view that went fullscreen.
                                nativeMediaView.openedFullscreen = true;
                                // The position is read only while the player is actually playing.
                                // For example, a paused player at 12000 ms gives null, so the
                                // activity starts at 0.
                                if (nativeMediaView.hasPlayer() && mediaPlayer.isPlaying()) {
                                    num = Integer.valueOf(mediaPlayer.getCurrentPosition());
                                } else {
                                    num = null;
                                }
                                // Pausing comes after the position is read, because a paused
                                // player reports isPlaying false and the offset would be lost.
                                nativeMediaView.pausePlayback();
                                Context context = textureView.getContext();
                                int i = VideoPlayerActivity.d;
                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                intent.putExtra("io.bidmachine.fileUri", path);
                                intent.putExtra("io.bidmachine.seekTo", num != null ? num.intValue() : 0);
                                Context startContext = textureView.getContext();
                                Handler mainHandler = AdUtils.mainHandler;
                                try {
                                    // Starting from outside an activity needs a new task
                                    if (!(startContext instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    startContext.startActivity(intent);
                                } catch (Throwable e) {
                                    Logger.logError(e);
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Log.log("MediaView", "Video", "clicked");
                // Kind 1: target is the other player view, and extra is a TextureView used only
                // for its context.
                IabMediaView mediaView = (IabMediaView) this.target;
                // A static field records which view last opened fullscreen.
                IabMediaView.lastFullscreen = mediaView;
                mediaView.openedFullscreen = true;
                // Here the position is read before pause() is called, the same order as kind 0.
                num = 0;
                if (mediaView.isPrepared()) {
                    MediaPlayer mediaPlayer2 = mediaView.player;
                    // Gives 0 when the player is missing or not playing. For example, a player at
                    // 3500 ms gives 3500.
                    num = (mediaPlayer2 == null || !mediaPlayer2.isPlaying() || mediaView.player == null) ? 0 : Integer.valueOf(mediaView.player.getCurrentPosition());
                }
                mediaView.pause();
                VideoData.LocalUri localUri = mediaView.video;
                // Unlike kind 0, pause() runs before the file path is checked. A view without a
                // local file is paused and flagged, but no activity opens.
                if (localUri != null) {
                    Uri uri2 = localUri.getLocalUri();
                    if (uri2 != null) {
                        String path2 = uri2.getPath();
                        if (path2 != null) {
                            int i2 = VideoPlayerActivity.d;
                            Context context2 = ((TextureView) this.extra).getContext();
                            Intent intent2 = new Intent(context2, VideoPlayerActivity.class);
                            intent2.putExtra("com.appodeal.ads.fileUri", path2);
                            intent2.putExtra("com.appodeal.ads.seekTo", num != null ? num.intValue() : 0);
                            // NEW_TASK is always added here, and the start is not wrapped in try,
                            // so any exception leaves onClick.
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context2.startActivity(intent2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int firstStep = MainActivity.FIRST_STEP;
                // Kind 2: target is the activity, and extra is the chosen language.
                MainActivity mainActivity = (MainActivity) this.target;
                // Skips the write and the recreate when the activity is finishing or destroyed, so
                // a late click does nothing.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    SupportedLanguage language = (SupportedLanguage) this.extra;
                    List supportedLanguages = LanguageHelper.SUPPORTED_LANGUAGES;
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so the recreated activity already sees the new code.
                    mainActivity.getSharedPreferences("garsadex_adb", 0).edit().putString("app_language", language.code).apply();
                    mainActivity.recreate();
                    return;
                }
                return;
            case 3:
                // Kind 3: target is the URL string, and extra is the activity that starts the
                // intent.
                String url = (String) this.target;
                Activity activity = (Activity) this.extra;
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // The first attempt limits the view intent to the store app package. If that
                    // throws, the same URL goes to any handler, and a second failure is ignored.
                    intent3.setPackage("com.android.vending");
                    activity.startActivity(intent3);
                } catch (Exception e) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e2) {
                    }
                }
                // Runs whether or not either start succeeded. It finishes the task's activities,
                // then kills this process.
                activity.finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            default:
                // Default kind: target is the description text, and extra is the toggle button
                // whose color marks the state.
                TextView desc = (TextView) this.target;
                TextView toggleBtn = (TextView) this.extra;
                // Only VISIBLE counts as shown, so a description that is INVISIBLE or GONE becomes
                // VISIBLE on click.
                if (desc.getVisibility() == View.VISIBLE) {
                    desc.setVisibility(View.GONE);
                    toggleBtn.setTextColor(Color.parseColor("#606070"));
                    return;
                } else {
                    desc.setVisibility(View.VISIBLE);
                    toggleBtn.setTextColor(Color.parseColor("#E94560"));
                    return;
                }
        }
    }
}

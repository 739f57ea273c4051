/*
 * Draws one on-screen marker for an input transfer as a circle, rectangle or square, labelled with
 * a letter taken from its transfer id, and lets the user drag it while in settings mode. Green
 * marks the sender side and red the receiver side. While dragging, each move shifts the window's
 * LayoutParams held in OverlayService maps. On release or cancel, the final position is written
 * into the matching InputTransferConfig and saved. The screen location is cached after each layout
 * so getCenterScreenPosition needs no fresh lookup.
 */
package app.overlay.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import storage.SettingsStore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.garsadex.app.OverlayService;

import java.util.Map;

public final class BubbleView extends View {

    public static final int COLOR_GREEN = Color.parseColor("#4CAF50");
    public static final int COLOR_RED = Color.parseColor("#F44336");

    /**
     * The paints are built once in the constructor and reused on every draw.
     */
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint textPaint;

    /**
     * True for the sender marker and false for the receiver. It sets the colour and decides which
     * OverlayService maps a drag reads and updates.
     */
    public boolean sender = true;
    /**
     * Horizontal radius in pixels. It is also the vertical radius for every shape except 2, and it
     * sizes the letter.
     */
    public int circleRadius = 100;
    public int circleRadiusY = 100;
    /**
     * 1 draws a circle, 2 a rectangle that uses circleRadiusY, and any other value a square.
     */
    public int areaShape = 1;
    public int letterColor = Color.BLACK;
    public int currentColor = COLOR_GREEN;

    /**
     * Key into the OverlayService maps and into the settings, and the source of the drawn letter.
     */
    public int transferId;
    public boolean settingsMode;
    public BubbleListener listener;

    /**
     * Screen position of the view's top-left corner, written by cacheLocationOnScreen. They are
     * volatile, so a read on another thread sees the latest write.
     */
    public volatile int cachedLocationX;
    public volatile int cachedLocationY;
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    public float lastTouchX;
    public float lastTouchY;

    public BubbleView(Context context) {
        super(context);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.5f);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Runs last so both paints have their colours before the first draw.
        applyColors();
    }

    public final void applyColors() {
        int color = sender ? COLOR_GREEN : COLOR_RED;
        currentColor = color;
        strokePaint.setColor(color);
        // Fill uses the outline colour, mostly transparent
        fillPaint.setColor(Color.argb(80, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor)));
    }

    public final int getAreaShape() {
        return areaShape;
    }

    public final int getCachedLocationX() {
        return cachedLocationX;
    }

    public final int getCachedLocationY() {
        return cachedLocationY;
    }

    public final int getCircleRadius() {
        return circleRadius;
    }

    public final int getCircleRadiusY() {
        return circleRadiusY;
    }

    public final int getLetterColor() {
        return letterColor;
    }

    public final BubbleListener getListener() {
        return listener;
    }

    public final int getTransferId() {
        return transferId;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The shape is centred in the view. For example, circleRadius 100 and circleRadiusY 50 in
        // a 300 by 300 view give a shape-2 rectangle from (50, 100) to (250, 200).
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        float radius = circleRadius;

        if (areaShape == 1) {
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
        } else if (areaShape == 2) {
            float radiusY = circleRadiusY;
            float left = centerX - radius;
            float top = centerY - radiusY;
            float right = centerX + radius;
            float bottom = centerY + radiusY;
            canvas.drawRect(left, top, right, bottom, fillPaint);
            canvas.drawRect(left, top, right, bottom, strokePaint);
        } else {
            float left = centerX - radius;
            float top = centerY - radius;
            float right = centerX + radius;
            float bottom = centerY + radius;
            canvas.drawRect(left, top, right, bottom, fillPaint);
            canvas.drawRect(left, top, right, bottom, strokePaint);
        }

        // Transfer id shown as a letter: 0 -> 'A', 1 -> 'B', ...
        char ch = (char) (transferId + 65);
        String text = String.valueOf(ch);
        // Text size is 80% of the radius, so radius 100 gives 80 px letters.
        textPaint.setTextSize(radius * 0.8f);
        // drawText places text by its baseline, and ascent is negative. Subtracting half of
        // descent plus ascent therefore moves the baseline down so the glyphs sit centred on
        // centerY.
        float absY = centerY - ((textPaint.descent() + textPaint.ascent()) / 2.0f);
        canvas.drawText(text, centerX, absY, textPaint);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on every layout pass; drags also post a BubbleLocationRefresh on the moved
        // view.
        cacheLocationOnScreen();
    }

    public final void cacheLocationOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        cachedLocationX = location[0];
        cachedLocationY = location[1];
    }

    public final Pair getCenterScreenPosition() {
        // The centre is the cached corner plus half the size. For example, corner (200, 300) and
        // size 120 by 80 give (260.0, 340.0), returned as boxed Floats in an untyped Pair.
        float centerX = cachedLocationX + (getWidth() / 2.0f);
        float centerY = cachedLocationY + (getHeight() / 2.0f);
        return new Pair(centerX, centerY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Outside settings mode the touch is not consumed.
        if (!settingsMode) {
            return false;
        }
        // Masked actions are 0 down, 1 up, 2 move and 3 cancel. Down records the start point, move
        // drags, and up and cancel fall through to save the position. Any other action is consumed
        // with no effect.
        int action = event.getActionMasked();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // The delta from the previous raw point is truncated to whole pixels and
                    // lastTouch is then reset to the raw point, so fractions are dropped. For
                    // example, 100.0 to 103.7 gives dx 3.
                    int dx = (int) (event.getRawX() - lastTouchX);
                    int dy = (int) (event.getRawY() - lastTouchY);
                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();
                    if (dx != 0 || dy != 0) {
                        BubbleListener listener = this.listener;
                        if (listener != null) {
                            int id = this.transferId;
                            boolean isSender = this.sender;
                            OverlayService service = ((com.garsadex.app.OverlayListener) listener).service;
                            // The view moved is the one stored under this id in the map for this
                            // view's side.
                            Map<Integer, WindowManager.LayoutParams> paramMap = isSender ? service.senderParams : service.receiverParams;
                            Map<Integer, BubbleView> viewMap = isSender ? service.senderViews : service.receiverViews;
                            WindowManager.LayoutParams params = paramMap.get(id);
                            BubbleView view = viewMap.get(id);
                            if (params != null) {
                                // params is the object held in the service map, so the new x and y
                                // stay there for the save on release.
                                params.x += dx;
                                params.y += dy;
                                try {
                                    ViewManager wm = service.windowManager;
                                    if (wm == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                        throw null;
                                    }
                                    // Failures, including an unset windowManager, are swallowed so
                                    // the drag goes on.
                                    wm.updateViewLayout(view, params);
                                } catch (Exception e) {}
                                if (view != null) {
                                    view.post(new com.garsadex.app.BubbleLocationRefresh(view, 10));
                                }
                            }
                        }
                    }
                    return true;
                }
                if (action != 3) {
                    return true;
                }
            }
            // Up or cancel copies the window position into the stored InputTransferConfig.
            BubbleListener listener = this.listener;
            if (listener != null) {
                int id = this.transferId;
                boolean isSender = this.sender;
                OverlayService service = ((com.garsadex.app.OverlayListener) listener).service;
                Map<Integer, WindowManager.LayoutParams> paramMap = isSender ? service.senderParams : service.receiverParams;
                WindowManager.LayoutParams params = paramMap.get(id);
                SettingsStore settings = service.settings;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings");
                    throw null;
                }
                com.garsadex.app.InputTransferConfig config = settings.findInputTransfer(id);
                // If no config matches the id, or no params exist for it, nothing is written or
                // saved.
                if (config != null && params != null) {
                    if (isSender) {
                        config.senderX = params.x;
                        config.senderY = params.y;
                    } else {
                        config.receiverX = params.x;
                        config.receiverY = params.y;
                    }
                    // Called after the new x and y are written to the config.
                    service.updateSenderFractions(id);
                    SettingsStore settings2 = service.settings;
                    if (settings2 != null) {
                        settings2.save();
                        Map<Integer, BubbleView> viewMap = isSender ? service.senderViews : service.receiverViews;
                        BubbleView view = viewMap.get(id);
                        if (view != null) {
                            // GyroAreaRefresh is posted only when a view is still registered under
                            // this id.
                            view.post(new com.garsadex.app.GyroAreaRefresh(service, 25));
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
            }
            return true;
        }
        // Down records the raw start point so the first move gets a correct delta.
        lastTouchX = event.getRawX();
        lastTouchY = event.getRawY();
        return true;
    }

    public final void setAreaShape(int i) {
        areaShape = i;
        invalidate();
    }

    public final void setCircleRadius(int i) {
        // Clamped to at least 10 pixels, so 4 becomes 10; the same holds for circleRadiusY.
        circleRadius = Math.max(i, 10);
        invalidate();
    }

    public final void setCircleRadiusY(int i) {
        circleRadiusY = Math.max(i, 10);
        invalidate();
    }

    public final void setLetterColor(int i) {
        letterColor = i;
        // The letter colour goes straight to textPaint, which onDraw uses.
        textPaint.setColor(i);
        invalidate();
    }

    public final void setListener(BubbleListener listener) {
        this.listener = listener;
    }

    /**
     * Changing side recolours both paints through applyColors and redraws.
     */
    public final void setSender(boolean sender) {
        this.sender = sender;
        applyColors();
        invalidate();
    }

    /**
     * Only stores the flag. onDraw does not read it, so no redraw is requested.
     */
    public final void setSettingsMode(boolean settingsMode) {
        this.settingsMode = settingsMode;
    }

    public final void setTransferId(int i) {
        transferId = i;
    }
}

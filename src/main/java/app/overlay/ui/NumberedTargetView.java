/*
 * Draws a numbered overlay marker for one end of a click transfer and, in settings mode, lets it
 * be dragged to a new spot. The constructor fixes the colours from the sender flag, and onDraw
 * writes the 1-based number over the shape that AreaShapeView draws. Touch handling works on the
 * WindowManager.LayoutParams that OverlayService keeps per transfer id in senderDotParams or
 * receiverDotParams. Each move shifts those params and relayouts this view's own window. Lifting
 * the finger copies the final x and y into the matching ClickTransferConfig, then calls
 * updateReceiverFractions and saves the settings.
 */
package app.overlay.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.DotLocationRefresh;
import com.garsadex.app.OverlayService;

import java.util.Map;

/**
 * Overlay dot for one end of a click transfer: a square, circle or rectangle (shape 0, 1, 2) in the
 * sender's or receiver's colour with the transfer's number. In settings mode it can be dragged,
 * which moves its own window; the new position is stored when the finger lifts.
 */
public final class NumberedTargetView extends AreaShapeView {
    /** Legend colours of the sender and the receiver end. */
    public static final int colorOn = Color.parseColor("#2196F3");
    public static final int colorOff = Color.parseColor("#FF9800");

    /**
     * Key into the service's per-transfer maps and into the settings; drawn as transferId + 1.
     */
    public final int transferId;
    /**
     * Decides the colour, and whether the sender or receiver maps and config fields are used.
     */
    public final boolean sender;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberedTargetView(Context context, OverlayService service, int transferId, boolean sender) {
        super(context, service);
        this.transferId = transferId;
        this.sender = sender;
        // Every dot starts as shape 1, a circle.
        areaShape = 1;
        int color = sender ? colorOn : colorOff;
        // Alpha 80 of 255 makes the fill about a third opaque, while the stroke keeps the full
        // colour.
        fillPaint.setColor(Color.argb(80, Color.red(color), Color.green(color), Color.blue(color)));
        strokePaint.setStrokeWidth(2.5f);
        strokePaint.setColor(color);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * invalidate schedules a redraw, so the new number colour shows on the next frame.
     */
    public void setNumberColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radiusX = circleRadius;
        // Only the rectangle shape uses a separate vertical radius; for the other shapes both axes
        // use circleRadius.
        float radiusY = areaShape == 2 ? circleRadiusY : circleRadius;
        // The transfer's number, 1 for id 0.
        textPaint.setTextSize(Math.min(radiusX, radiusY) * 0.8f);
        // ascent is negative and descent positive, so with ascent -30 and descent 8 the baseline
        // is centerY + 11, which centres the glyphs vertically.
        float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(transferId + 1), centerX, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!settingsMode) {
            // Outside settings mode the event is not consumed, so the dot does not react to
            // touches.
            return false;
        }
        Map paramMap = sender ? service.senderDotParams : service.receiverDotParams;
        // The map is raw and keyed by the boxed id; a missing entry gives null params, so moves do
        // not shift the window and lifting saves nothing.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) paramMap.get(transferId);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the window itself moves, and
                // view-relative coordinates would shift along with it.
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (params != null) {
                    // Example: lastTouchX 100 and rawX 112.7 move the window 12 pixels right; the
                    // cast drops the fraction, and the next delta starts from 112.7.
                    params.x += (int) (event.getRawX() - lastTouchX);
                    params.y += (int) (event.getRawY() - lastTouchY);
                    try {
                        // Any exception from relayouting the window is ignored, and the drag goes
                        // on.
                        service.windowManager.updateViewLayout(this, params);
                    } catch (Exception ignored) {
                    }
                    // The refresh is posted to this view's message queue, so it runs after the
                    // current touch event has been handled.
                    post(new DotLocationRefresh(this, 10));
                }
                // The reference point advances even when params are null, so deltas never pile up.
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also stores the position the window has reached.
                ClickTransferConfig config = service.settings.findClickTransfer(transferId);
                if (config != null && params != null) {
                    if (sender) {
                        config.senderX = params.x;
                        config.senderY = params.y;
                    } else {
                        config.receiverX = params.x;
                        config.receiverY = params.y;
                    }
                    // Runs after the config holds the new coordinates and before save, so the
                    // saved settings include both.
                    service.updateReceiverFractions(transferId);
                    service.settings.save();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed so that the gesture stays
                // with this view.
                return true;
        }
    }
}

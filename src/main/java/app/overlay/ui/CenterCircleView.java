package app.overlay.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.garsadex.app.OverlayService;

/**
 * The gyro area: a square, circle or rectangle (shape 0, 1, 2) in the gyro config's colour, with a
 * dot where the gyro currently holds the finger. In settings mode it can be dragged; the service
 * stores its position when settings mode ends or the layout changes.
 */
public final class CenterCircleView extends AreaShapeView {
    public final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The finger's offset from the centre while the gyro moves it; hidden after reset(). */
    public boolean cursorShown;
    public float cursorX;
    public float cursorY;

    public CenterCircleView(Context context, OverlayService service) {
        super(context, service);
        strokePaint.setStrokeWidth(3f);
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setColor(Color.parseColor("#E94560"));
        setCircleColor(Color.WHITE);
    }

    public void setCircleColor(int color) {
        strokePaint.setColor(color);
        fillPaint.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    /** Shows the finger at this offset from the centre. */
    public void setCursor(float x, float y) {
        cursorShown = true;
        cursorX = x;
        cursorY = y;
        invalidate();
    }

    /** Hides the finger, as when the gyro stops. */
    public void reset() {
        cursorShown = false;
        cursorX = 0f;
        cursorY = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cursorShown) {
            canvas.drawCircle(getWidth() / 2f + cursorX, getHeight() / 2f + cursorY, 8f, cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!settingsMode) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getRawX();
            lastTouchY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            WindowManager.LayoutParams params = service.centerParams;
            if (params != null) {
                params.x += (int) (event.getRawX() - lastTouchX);
                params.y += (int) (event.getRawY() - lastTouchY);
                try {
                    service.windowManager.updateViewLayout(this, params);
                } catch (Exception ignored) {
                }
            }
            lastTouchX = event.getRawX();
            lastTouchY = event.getRawY();
        }
        return true;
    }
}

package app.overlay.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garsadex.app.OverlayService;

/**
 * The gyro area: a square, circle or rectangle (shape 0, 1, 2) in the gyro config's colour, with a
 * dot where the gyro currently holds the finger. In settings mode it can be dragged; the service
 * stores its position when settings mode ends or the layout changes.
 */
public final class CenterCircleView extends View {
    public final OverlayService service;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int circleRadius = 100;
    public int circleRadiusY = 100;
    public int areaShape;
    public boolean settingsMode;
    /** The finger's offset from the centre while the gyro moves it; hidden after reset(). */
    public boolean cursorShown;
    public float cursorX;
    public float cursorY;
    public volatile int cachedLocationX;
    public volatile int cachedLocationY;
    public float lastTouchX;
    public float lastTouchY;

    public CenterCircleView(Context context, OverlayService service) {
        super(context);
        this.service = service;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setColor(Color.parseColor("#E94560"));
        setCircleColor(Color.WHITE);
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getCircleRadiusY() {
        return circleRadiusY;
    }

    public int getAreaShape() {
        return areaShape;
    }

    public void setCircleRadius(int radius) {
        circleRadius = Math.max(radius, 10);
        invalidate();
    }

    public void setCircleRadiusY(int radius) {
        circleRadiusY = Math.max(radius, 10);
        invalidate();
    }

    public void setAreaShape(int shape) {
        areaShape = shape;
        invalidate();
    }

    public void setCircleColor(int color) {
        strokePaint.setColor(color);
        fillPaint.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    public void setSettingsMode(boolean settingsMode) {
        this.settingsMode = settingsMode;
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

    public void cacheLocationOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        cachedLocationX = location[0];
        cachedLocationY = location[1];
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cacheLocationOnScreen();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radiusX = circleRadius;
        float radiusY = areaShape == 2 ? circleRadiusY : circleRadius;
        if (areaShape == 1) {
            canvas.drawCircle(centerX, centerY, radiusX, fillPaint);
            canvas.drawCircle(centerX, centerY, radiusX, strokePaint);
        } else {
            canvas.drawRect(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY, fillPaint);
            canvas.drawRect(centerX - radiusX, centerY - radiusY, centerX + radiusX, centerY + radiusY, strokePaint);
        }
        if (cursorShown) {
            canvas.drawCircle(centerX + cursorX, centerY + cursorY, 8f, cursorPaint);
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

package app.overlay.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.garsadex.app.OverlayService;

/**
 * An overlay area drawn as a square, circle or rectangle (shape 0, 1, 2; the rectangle has its own
 * vertical radius), in its own window, that can be dragged in settings mode. It keeps its place on
 * the screen as of its last layout.
 */
public abstract class AreaShapeView extends View {
    public final OverlayService service;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int circleRadius = 100;
    public int circleRadiusY = 100;
    public int areaShape;
    public boolean settingsMode;
    public volatile int cachedLocationX;
    public volatile int cachedLocationY;
    public float lastTouchX;
    public float lastTouchY;

    protected AreaShapeView(Context context, OverlayService service) {
        super(context);
        this.service = service;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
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

    public void setSettingsMode(boolean settingsMode) {
        this.settingsMode = settingsMode;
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

    /** Draws the shape around the view's centre. */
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
    }
}

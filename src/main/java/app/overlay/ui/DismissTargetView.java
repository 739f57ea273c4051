package app.overlay.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The target shown while the control bar is dragged: dropping the bar on it stops the overlay. It
 * is highlighted while the bar lies over it.
 */
public final class DismissTargetView extends View {
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean highlighted;

    public DismissTargetView(Context context) {
        super(context);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(6f);
        setHighlighted(false);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        circlePaint.setColor(highlighted ? Color.parseColor("#E94560") : Color.parseColor("#99000000"));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY) * (highlighted ? 1f : 0.8f);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        float arm = radius * 0.4f;
        canvas.drawLine(centerX - arm, centerY - arm, centerX + arm, centerY + arm, crossPaint);
        canvas.drawLine(centerX - arm, centerY + arm, centerX + arm, centerY - arm, crossPaint);
    }
}

package app.overlay.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;

/**
 * Drags the settings popup's window by its title (kind 1). Raw screen coordinates are used because
 * the window moves under the finger. A fullscreen popup stays where it is.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final PopupView panel;
    public final int kind;

    public DragTouchListener(PopupView panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panel.dragging = true;
                panel.lastTouchX = event.getRawX();
                panel.lastTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!panel.dragging || panel.fullscreen || panel.listener == null) {
                    return true;
                }
                OverlayService service = ((OverlayListener) panel.listener).service;
                WindowManager.LayoutParams params = service.overlayParams;
                if (params != null) {
                    params.x += (int) (event.getRawX() - panel.lastTouchX);
                    params.y += (int) (event.getRawY() - panel.lastTouchY);
                    try {
                        service.windowManager.updateViewLayout(service.overlayView, params);
                    } catch (Exception ignored) {
                    }
                }
                panel.lastTouchX = event.getRawX();
                panel.lastTouchY = event.getRawY();
                return true;
            default:
                panel.dragging = false;
                return true;
        }
    }
}

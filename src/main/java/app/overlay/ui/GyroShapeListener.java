package app.overlay.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.app.GyroConfig;
import com.garsadex.app.OverlayListener;
import com.garsadex.app.OverlayService;
import com.garsadex.app.GyroAreaRefresh;

/**
 * One of the gyro area's three shape buttons: it highlights itself, stores the shape in the current
 * gyro config and reshapes the gyro circle around its centre.
 */
public final class GyroShapeListener implements View.OnClickListener {
    public final PopupView panel;
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public final LinearLayout sizeRow;
    public final LinearLayout sizeXRow;
    public final LinearLayout sizeYRow;
    public final int shape;

    public GyroShapeListener(PopupView panel, TextView first, TextView second, TextView third,
            LinearLayout sizeRow, LinearLayout sizeXRow, LinearLayout sizeYRow, int shape) {
        this.panel = panel;
        this.first = first;
        this.second = second;
        this.third = third;
        this.sizeRow = sizeRow;
        this.sizeXRow = sizeXRow;
        this.sizeYRow = sizeYRow;
        this.shape = shape;
    }

    @Override
    public void onClick(View view) {
        PopupView.applyGyroShapeSelection(first, second, third, sizeRow, sizeXRow, sizeYRow, shape);
        if (panel.listener == null) {
            return;
        }
        OverlayService service = ((OverlayListener) panel.listener).service;
        GyroConfig config = service.settings.currentLayout().gyroConfig;
        if (config == null) {
            return;
        }
        config.areaShape = shape;
        service.settings.save();
        CenterCircleView circle = service.centerView;
        WindowManager.LayoutParams params = service.centerParams;
        if (circle == null || params == null) {
            return;
        }
        int centerX = params.x + circle.getCircleRadius();
        int centerY = params.y + circle.getCircleRadiusY();
        int radiusX = shape == 2 ? service.widthRadius(config.areaSizeX) : service.minDimRadius(config.areaSize);
        int radiusY = shape == 2 ? service.heightRadius(config.areaSizeY) : radiusX;
        circle.setAreaShape(shape);
        circle.setCircleRadius(radiusX);
        circle.setCircleRadiusY(radiusY);
        params.width = radiusX * 2;
        params.height = radiusY * 2;
        params.x = centerX - radiusX;
        params.y = centerY - radiusY;
        try {
            service.windowManager.updateViewLayout(circle, params);
        } catch (Exception ignored) {
        }
        circle.post(new GyroAreaRefresh(service, 17));
    }
}

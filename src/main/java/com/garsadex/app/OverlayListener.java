package com.garsadex.app;

import android.view.WindowManager;

import app.overlay.ui.BubbleListener;
import app.overlay.ui.PopupListener;
import app.overlay.ui.BubbleView;
import app.overlay.ui.NumberedTargetView;

/**
 * The overlay views' way to the service: the control bar's and debug panel's drag handler, the
 * settings popup's and the bubbles' listener, and the shape buttons of the transfers.
 */
public final class OverlayListener extends OverlayDragHandler implements PopupListener, BubbleListener {

    public OverlayListener(OverlayService service) {
        super(service);
    }

    @Override
    public void onSettingsClicked() {
        service.enterSettingsMode();
    }

    @Override
    public void onPauseClicked() {
        service.togglePause();
    }

    /** Sets the shape of a click transfer's sender dot. */
    public void updateMirrorShape(int clickId, int shape) {
        ClickTransferConfig config = service.settings.findClickTransfer(clickId);
        if (config == null) {
            return;
        }
        config.senderShape = shape;
        service.settings.save();
        reshape((NumberedTargetView) service.senderDotViews.get(clickId), (WindowManager.LayoutParams) service.senderDotParams.get(clickId), shape,
                config.senderSize, config.senderSizeX, config.senderSizeY);
    }

    /** Sets the shape of a click transfer's receiver dot. */
    public void updateWindowShape(int clickId, int shape) {
        ClickTransferConfig config = service.settings.findClickTransfer(clickId);
        if (config == null) {
            return;
        }
        config.receiverShape = shape;
        service.settings.save();
        reshape((NumberedTargetView) service.receiverDotViews.get(clickId), (WindowManager.LayoutParams) service.receiverDotParams.get(clickId), shape,
                config.receiverSize, config.receiverSizeX, config.receiverSizeY);
    }

    /** Sets the shape of both bubbles of an input transfer. */
    public void updateWindowMode(int inputId, int shape) {
        InputTransferConfig config = service.settings.findInputTransfer(inputId);
        if (config == null) {
            return;
        }
        config.shape = shape;
        service.settings.save();
        reshape((BubbleView) service.senderViews.get(inputId), (WindowManager.LayoutParams) service.senderParams.get(inputId), shape, config);
        reshape((BubbleView) service.receiverViews.get(inputId), (WindowManager.LayoutParams) service.receiverParams.get(inputId), shape, config);
    }

    /** Reshapes a dot around its centre: shape 2 takes the width and height, the others the size. */
    private void reshape(NumberedTargetView view, WindowManager.LayoutParams params, int shape, float size, float sizeX, float sizeY) {
        if (view == null || params == null) {
            return;
        }
        int centerX = params.x + view.getCircleRadius();
        int centerY = params.y + view.getCircleRadiusY();
        int radiusX = shape == 2 ? service.widthRadius(sizeX) : service.minDimRadius(size);
        int radiusY = shape == 2 ? service.heightRadius(sizeY) : radiusX;
        view.setAreaShape(shape);
        view.setCircleRadius(radiusX);
        view.setCircleRadiusY(radiusY);
        resize(params, centerX, centerY, radiusX, radiusY);
        try {
            service.windowManager.updateViewLayout(view, params);
        } catch (Exception ignored) {
        }
        view.post(new DotLocationRefresh(view, 5));
    }

    private void reshape(BubbleView view, WindowManager.LayoutParams params, int shape, InputTransferConfig config) {
        if (view == null || params == null) {
            return;
        }
        int centerX = params.x + view.getCircleRadius();
        int centerY = params.y + view.getCircleRadiusY();
        int radiusX = shape == 2 ? service.widthRadius(config.sizeX) : service.minDimRadius(config.size);
        int radiusY = shape == 2 ? service.heightRadius(config.sizeY) : radiusX;
        view.setAreaShape(shape);
        view.setCircleRadius(radiusX);
        view.setCircleRadiusY(radiusY);
        resize(params, centerX, centerY, radiusX, radiusY);
        try {
            service.windowManager.updateViewLayout(view, params);
        } catch (Exception ignored) {
        }
        view.post(new BubbleLocationRefresh(view, 4));
    }

    private static void resize(WindowManager.LayoutParams params, int centerX, int centerY, int radiusX, int radiusY) {
        params.width = radiusX * 2;
        params.height = radiusY * 2;
        params.x = centerX - radiusX;
        params.y = centerY - radiusY;
    }
}

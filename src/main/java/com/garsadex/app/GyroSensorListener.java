package com.garsadex.app;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import app.overlay.ui.CenterCircleView;

/**
 * The gyro engine: turns the gyroscope's rotation rates into a finger that the touch injector holds
 * inside the gyro area. Turning the device about its y axis moves the finger sideways, about its x
 * axis up and down, by the rate times the sensitivity (pixels per radian). Rates under the ignore
 * threshold move nothing; with subtract on, the threshold is taken off the rates above it. The
 * selected layout's gyro config is read at every event, so a change in the settings applies at once.
 * The finger goes down at the area's centre at the first move and stays inside the area's shape.
 */
public final class GyroSensorListener implements SensorEventListener {
    public final OverlayService service;
    public final SensorManager sensorManager;
    /** The gyroscope, or null when the device has none. */
    public final Sensor sensor;
    public boolean running;
    public boolean fingerDown;
    /** The finger's offset from the area's centre, in pixels. */
    public float offsetX;
    public float offsetY;
    public long lastTimestamp;

    public GyroSensorListener(OverlayService service) {
        this.service = service;
        this.sensorManager = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    public void start() {
        if (sensor == null || running) {
            return;
        }
        running = true;
        lastTimestamp = 0;
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /** Stops listening, lifts the finger and clears the cursor. */
    public void stop() {
        if (running) {
            sensorManager.unregisterListener(this);
            running = false;
        }
        if (fingerDown) {
            service.touchInjector.touchUp();
            fingerDown = false;
        }
        offsetX = 0;
        offsetY = 0;
        if (service.centerView != null) {
            service.centerView.reset();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        GyroConfig config = service.settings.currentLayout().gyroConfig;
        CenterCircleView area = service.centerView;
        if (!running || config == null || area == null || service.dragging || !service.inputInjectionEnabled) {
            return;
        }
        float seconds = lastTimestamp == 0 ? 0 : (event.timestamp - lastTimestamp) / 1e9f;
        lastTimestamp = event.timestamp;
        float rateX = filter(event.values[1], config.useSeparateThreshold ? config.ignoreThresholdX : config.ignoreThreshold, config.subtractThresholdX);
        float rateY = filter(event.values[0], config.useSeparateThreshold ? config.ignoreThresholdY : config.ignoreThreshold, config.subtractThresholdY);
        if (config.inverseX) {
            rateX = -rateX;
        }
        if (config.inverseY) {
            rateY = -rateY;
        }
        float dx = rateX * (config.useSeparateXY ? config.sensitivityX : config.sensitivity) * seconds;
        float dy = rateY * (config.useSeparateXY ? config.sensitivityY : config.sensitivity) * seconds;
        if (dx == 0 && dy == 0) {
            return;
        }
        float x = offsetX + dx;
        float y = offsetY + dy;
        float radiusX = area.getCircleRadius();
        float radiusY = area.getAreaShape() == 2 ? area.getCircleRadiusY() : radiusX;
        if (area.getAreaShape() == 1) {
            float length = (float) Math.hypot(x, y);
            if (length > radiusX) {
                x = x * radiusX / length;
                y = y * radiusX / length;
            }
        } else {
            x = Math.max(-radiusX, Math.min(radiusX, x));
            y = Math.max(-radiusY, Math.min(radiusY, y));
        }
        offsetX = x;
        offsetY = y;
        if (service.pendingMove == null) {
            service.pendingMove = this::moveFinger;
            service.handler.post(service.pendingMove);
        }
    }

    /** A rate under the threshold counts as none; with subtract, the threshold comes off the rest. */
    private static float filter(float rate, float threshold, boolean subtract) {
        if (Math.abs(rate) < threshold) {
            return 0f;
        }
        return subtract ? rate - Math.signum(rate) * threshold : rate;
    }

    /** Sends the finger to its latest offset; posted once for the events that came since the last move. */
    private void moveFinger() {
        service.pendingMove = null;
        CenterCircleView area = service.centerView;
        WindowManager.LayoutParams params = service.centerParams;
        if (!running || area == null || params == null) {
            return;
        }
        float centerX = params.x + area.getCircleRadius();
        float centerY = params.y + (area.getAreaShape() == 2 ? area.getCircleRadiusY() : area.getCircleRadius());
        if (!fingerDown) {
            service.touchInjector.touchDown(centerX, centerY);
            fingerDown = true;
        }
        service.touchInjector.touchMove(centerX + offsetX, centerY + offsetY);
        area.setCursor(offsetX, offsetY);
        GyroConfig config = service.settings.currentLayout().gyroConfig;
        if (config != null && config.showGyroValues && service.debugView != null) {
            service.debugView.setCursorPosition(offsetX, offsetY);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

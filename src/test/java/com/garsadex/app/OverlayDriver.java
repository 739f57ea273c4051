package com.garsadex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Plays the user and the system around the overlay: completes MainActivity's setup, lets the system
 * create (and re-create) the service it starts, taps, drags, slides and turns the device.
 */
public final class OverlayDriver {
    public final Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
    public OverlayService service;
    private ServiceController<OverlayService> controller;
    private long time;

    /** A device with a gyroscope, or with none. */
    public OverlayDriver(boolean withGyroscope) {
        if (withGyroscope) {
            shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(gyro);
        }
    }

    /** The user completes MainActivity's setup; the system creates the service it starts. */
    public OverlayDriver launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.completeSetup();
        return start(shadowOf(activity).getNextStartedService());
    }

    /** The system destroys the running service, if any, and creates it again. */
    public OverlayDriver restart() {
        if (controller != null) {
            controller.destroy();
        }
        return start(new Intent(RuntimeEnvironment.getApplication(), OverlayService.class));
    }

    private OverlayDriver start(Intent intent) {
        controller = Robolectric.buildService(OverlayService.class, intent).create().startCommand(0, 1);
        service = controller.get();
        settle();
        return this;
    }

    /** Runs the main thread's work due within the next second (the gyro's start delay). */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the control bar's button: 0 settings, 2 pause. */
    public void bar(int index) {
        ((ViewGroup) service.panelView).getChildAt(index).performClick();
        idle();
    }

    public void tap(int stringId) {
        tap(service.getString(stringId));
    }

    /** Taps the popup's view that shows this text (a row's title taps its row). */
    public void tap(String text) {
        View view = find(service.overlayView, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the popup");
        }
        (view.isClickable() ? view : (View) view.getParent()).performClick();
        idle();
    }

    /** Moves the slider under this label to value. */
    public void slide(int labelId, int value) {
        View row = (View) find(service.overlayView, service.getString(labelId)).getParent().getParent();
        SeekBar bar = (SeekBar) ((ViewGroup) ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1)).getChildAt(0);
        bar.setProgress(value);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, value, true);
        idle();
    }

    /** Drags the view by dx, dy in two moves and lifts the finger. */
    public void drag(View view, int dx, int dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5 + dx / 2f, 5 + dy / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
        idle();
    }

    /** The gyroscope reports these rotation rates (rad/s about x and y), 20 ms after its last event. */
    public void turn(float aboutX, float aboutY) {
        time += 20_000_000L;
        SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyro).setTimestamp(time).setValues(new float[]{aboutX, aboutY, 0f}).build());
        idle();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.garsadex.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import app.overlay.ui.BubbleView;
import app.overlay.ui.CenterCircleView;
import app.overlay.ui.ControlPanel;
import app.overlay.ui.DebugPanel;
import app.overlay.ui.DismissTargetView;
import app.overlay.ui.NumberedTargetView;
import app.overlay.ui.PopupView;
import app.tasks.AppEventReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import storage.SettingsStore;

/**
 * The overlay, a foreground service. It shows the control bar, the dismiss target, the debug
 * read-out and, for the selected layout, the gyro area and the click- and input-transfer views,
 * each in its own window; the settings popup while in settings mode. Outside settings mode and
 * while not paused, the gyro engine drives the touch injector. Window params use the screen's
 * top-left corner as origin, and the views take no touches outside settings mode.
 */
public final class OverlayService extends Service {
    public static boolean isRunning;

    public SettingsStore settings;
    public WindowManager windowManager;
    public GyroSensorListener gyroEngine;
    public TouchInjector touchInjector;
    public OverlayListener overlayListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Input-transfer bubbles (BubbleView) and their window params, by transfer id. */
    public final LinkedHashMap senderViews = new LinkedHashMap();
    public final LinkedHashMap receiverViews = new LinkedHashMap();
    public final LinkedHashMap senderParams = new LinkedHashMap();
    public final LinkedHashMap receiverParams = new LinkedHashMap();
    /** Click-transfer dots (NumberedTargetView) and their window params, by transfer id. */
    public final LinkedHashMap senderDotViews = new LinkedHashMap();
    public final LinkedHashMap receiverDotViews = new LinkedHashMap();
    public final LinkedHashMap senderDotParams = new LinkedHashMap();
    public final LinkedHashMap receiverDotParams = new LinkedHashMap();
    public CenterCircleView centerView;
    public WindowManager.LayoutParams centerParams;
    /** The settings popup; set only in settings mode. */
    public PopupView overlayView;
    public WindowManager.LayoutParams overlayParams;
    public ControlPanel panelView;
    public WindowManager.LayoutParams panelParams;
    public DebugPanel debugView;
    public WindowManager.LayoutParams debugParams;
    public DismissTargetView dismissTarget;
    public WindowManager.LayoutParams dismissParams;

    /** Set while the service lives; the screen receiver does nothing otherwise. */
    public boolean serviceRunning;
    /** Set while the screen is off: the gyro engine ignores its events. */
    public boolean dragging;
    /** Set once the service is being destroyed, so that nothing is restarted. */
    public boolean cleanupStarted;
    /** Set when the overlay bounds changed while they could not be sent to the injector. */
    public boolean refreshNeeded;
    /** Set while the injector has this layout's transfers. */
    public boolean sendLayouts;
    /** Set while the gyro may inject touches. */
    public boolean inputInjectionEnabled;
    /** Set by the control bar's pause button. */
    public boolean paused;
    /** The gyro's start, waiting for the reactivate delay. */
    public Runnable pendingRunnable;
    /** The gyro finger's next move, waiting for the main thread. */
    public Runnable pendingMove;
    public PowerManager.WakeLock wakeLock;
    public AppEventReceiver screenReceiver;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.wrap(base));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        serviceRunning = true;
        settings = new SettingsStore(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        touchInjector = new TouchInjector();
        touchInjector.start();
        gyroEngine = new GyroSensorListener(this);
        overlayListener = new OverlayListener(this);
        startForeground(1, buildNotification());

        Pair<Integer, Integer> size = getScreenSize();
        int width = size.getFirst();
        int height = size.getSecond();
        SharedPreferences prefs = settings.prefs;
        dismissTarget = new DismissTargetView(this);
        int targetSize = dpToPx(64);
        dismissParams = newParams(targetSize, targetSize, false);
        dismissParams.x = (width - targetSize) / 2;
        dismissParams.y = height - targetSize - dpToPx(48);
        dismissTarget.setVisibility(View.INVISIBLE);
        windowManager.addView(dismissTarget, dismissParams);
        addLayoutViews(width, height);
        panelView = new ControlPanel(this);
        panelView.setListener(overlayListener);
        panelParams = newParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        panelParams.x = prefs.getInt("panel_x", 0);
        panelParams.y = prefs.getInt("panel_y", height / 4);
        windowManager.addView(panelView, panelParams);
        updateDebugVisibility();

        screenReceiver = new AppEventReceiver(this, 3);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
        updateInjectionState();
    }

    @Override
    public void onDestroy() {
        cleanupStarted = true;
        serviceRunning = false;
        isRunning = false;
        unregisterReceiver(screenReceiver);
        suspendInjection();
        touchInjector.stopTouchMonitor();
        if (overlayView != null) {
            removeWindow(overlayView);
            overlayView = null;
        }
        removeCenterView();
        refreshLocalCircles();
        refreshRemoteCircles();
        removeWindow(debugView);
        debugView = null;
        removeWindow(panelView);
        removeWindow(dismissTarget);
        super.onDestroy();
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("overlay", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(this, "overlay")
                .setSmallIcon(android.R.drawable.ic_menu_manage)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.overlay_running))
                .setOngoing(true)
                .build();
    }

    /** Window params of an overlay window at the screen's top-left corner. */
    private WindowManager.LayoutParams newParams(int width, int height, boolean touchable) {
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (!touchable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    private void removeWindow(View view) {
        if (view == null) {
            return;
        }
        try {
            windowManager.removeView(view);
        } catch (Exception ignored) {
        }
    }

    /** The current real screen size in pixels: width, height. */
    public Pair<Integer, Integer> getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    private int rotation() {
        return windowManager.getDefaultDisplay().getRotation();
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Radius in pixels of a size given as a fraction of the screen's shorter side. */
    public int minDimRadius(float fraction) {
        Pair<Integer, Integer> size = getScreenSize();
        return (int) (fraction * Math.min(size.getFirst(), size.getSecond()) / 2);
    }

    public int widthRadius(float fraction) {
        return (int) (fraction * getScreenSize().getFirst() / 2);
    }

    public int heightRadius(float fraction) {
        return (int) (fraction * getScreenSize().getSecond() / 2);
    }

    /**
     * The centre of a window as fractions of the screen, turned back to the screen's natural
     * rotation, so that a stored position holds in every rotation.
     */
    public Pair<Float, Float> positionToFraction(int x, int viewWidth, int y, int viewHeight, int rotation, int screenWidth, int screenHeight) {
        float fx = (x + viewWidth / 2f) / screenWidth;
        float fy = (y + viewHeight / 2f) / screenHeight;
        switch (rotation) {
            case Surface.ROTATION_90:
                return new Pair<>(1 - fy, fx);
            case Surface.ROTATION_180:
                return new Pair<>(1 - fx, 1 - fy);
            case Surface.ROTATION_270:
                return new Pair<>(fy, 1 - fx);
            default:
                return new Pair<>(fx, fy);
        }
    }

    /** The top-left corner of a window whose centre was stored by positionToFraction. */
    public int[] fractionToPosition(float fracX, float fracY, int viewWidth, int viewHeight, int rotation, int screenWidth, int screenHeight) {
        float fx = fracX;
        float fy = fracY;
        if (rotation == Surface.ROTATION_90) {
            fx = fracY;
            fy = 1 - fracX;
        } else if (rotation == Surface.ROTATION_180) {
            fx = 1 - fracX;
            fy = 1 - fracY;
        } else if (rotation == Surface.ROTATION_270) {
            fx = 1 - fracY;
            fy = fracX;
        }
        return new int[]{Math.round(fx * screenWidth - viewWidth / 2f), Math.round(fy * screenHeight - viewHeight / 2f)};
    }

    /** Places a window from its stored fractions, else its stored position, else the default. */
    private void place(WindowManager.LayoutParams params, float fracX, float fracY, int x, int y, int defaultX, int defaultY, int screenWidth, int screenHeight) {
        if (fracX >= 0 && fracY >= 0) {
            int[] position = fractionToPosition(fracX, fracY, params.width, params.height, rotation(), screenWidth, screenHeight);
            params.x = position[0];
            params.y = position[1];
        } else if (x >= 0 && y >= 0) {
            params.x = x;
            params.y = y;
        } else {
            params.x = defaultX;
            params.y = defaultY;
        }
    }

    /** Horizontal and vertical radius of an area: shape 2 has its own width and height. */
    private int[] radii(int shape, float size, float sizeX, float sizeY) {
        if (shape == 2) {
            return new int[]{widthRadius(sizeX), heightRadius(sizeY)};
        }
        int radius = minDimRadius(size);
        return new int[]{radius, radius};
    }

    /** Adds the gyro area and the transfer views of the selected layout. */
    private void addLayoutViews(int width, int height) {
        addCenterCircle(width, height);
        Layout layout = settings.currentLayout();
        for (ClickTransferConfig config : layout.clickTransfers) {
            addPairedCircles(config, width, height);
        }
        for (InputTransferConfig config : layout.inputTransfers) {
            addLayoutCircles(config, width, height);
        }
    }

    /** Adds the gyro area of the selected layout, if it has one. */
    public void addCenterCircle(int screenWidth, int screenHeight) {
        GyroConfig config = settings.currentLayout().gyroConfig;
        if (config == null) {
            return;
        }
        removeCenterView();
        int[] radius = radii(config.areaShape, config.areaSize, config.areaSizeX, config.areaSizeY);
        CenterCircleView view = new CenterCircleView(this, this);
        view.setAreaShape(config.areaShape);
        view.setCircleRadius(radius[0]);
        view.setCircleRadiusY(radius[1]);
        view.setCircleColor(config.circleColor);
        WindowManager.LayoutParams params = newParams(radius[0] * 2, radius[1] * 2, false);
        params.alpha = config.opacity / 100f;
        place(params, config.circleFracX, config.circleFracY, config.circleX, config.circleY,
                screenWidth / 2 - radius[0], screenHeight / 2 - radius[1], screenWidth, screenHeight);
        centerView = view;
        centerParams = params;
        windowManager.addView(view, params);
    }

    public static void removeCenterView(OverlayService service) {
        service.removeCenterView();
    }

    public void removeCenterView() {
        removeWindow(centerView);
        centerView = null;
        centerParams = null;
    }

    /** Adds both dots of a click transfer; without a stored place they go left and right of the middle. */
    public void addPairedCircles(ClickTransferConfig config, int screenWidth, int screenHeight) {
        NumberedTargetView sender = new NumberedTargetView(this, this, config.id, true);
        WindowManager.LayoutParams senderLayout = dotParams(sender, config.senderShape, config.senderSize, config.senderSizeX,
                config.senderSizeY, config.numberColor, config.useSeparateOpacity ? config.senderOpacity : config.opacity);
        place(senderLayout, config.senderFracX, config.senderFracY, config.senderX, config.senderY,
                screenWidth / 4 - sender.getCircleRadius(), screenHeight / 2 - sender.getCircleRadiusY(), screenWidth, screenHeight);
        NumberedTargetView receiver = new NumberedTargetView(this, this, config.id, false);
        WindowManager.LayoutParams receiverLayout = dotParams(receiver, config.receiverShape, config.receiverSize, config.receiverSizeX,
                config.receiverSizeY, config.numberColor, config.useSeparateOpacity ? config.receiverOpacity : config.opacity);
        place(receiverLayout, config.receiverFracX, config.receiverFracY, config.receiverX, config.receiverY,
                screenWidth * 3 / 4 - receiver.getCircleRadius(), screenHeight / 2 - receiver.getCircleRadiusY(), screenWidth, screenHeight);
        senderDotViews.put(config.id, sender);
        senderDotParams.put(config.id, senderLayout);
        receiverDotViews.put(config.id, receiver);
        receiverDotParams.put(config.id, receiverLayout);
        windowManager.addView(sender, senderLayout);
        windowManager.addView(receiver, receiverLayout);
    }

    private WindowManager.LayoutParams dotParams(NumberedTargetView view, int shape, float size, float sizeX, float sizeY, int numberColor, int opacity) {
        int[] radius = radii(shape, size, sizeX, sizeY);
        view.setAreaShape(shape);
        view.setCircleRadius(radius[0]);
        view.setCircleRadiusY(radius[1]);
        view.setNumberColor(numberColor);
        WindowManager.LayoutParams params = newParams(radius[0] * 2, radius[1] * 2, false);
        params.alpha = opacity / 100f;
        return params;
    }

    /** Adds both bubbles of an input transfer; without a stored place they go left and right of the middle. */
    public void addLayoutCircles(InputTransferConfig config, int screenWidth, int screenHeight) {
        BubbleView sender = new BubbleView(this);
        sender.setSender(true);
        WindowManager.LayoutParams senderLayout = bubbleParams(sender, config, config.useSeparateOpacity ? config.senderOpacity : config.opacity);
        place(senderLayout, config.senderFracX, config.senderFracY, config.senderX, config.senderY,
                screenWidth / 4 - sender.getCircleRadius(), screenHeight / 2 - sender.getCircleRadiusY(), screenWidth, screenHeight);
        BubbleView receiver = new BubbleView(this);
        receiver.setSender(false);
        WindowManager.LayoutParams receiverLayout = bubbleParams(receiver, config, config.useSeparateOpacity ? config.receiverOpacity : config.opacity);
        place(receiverLayout, config.receiverFracX, config.receiverFracY, config.receiverX, config.receiverY,
                screenWidth * 3 / 4 - receiver.getCircleRadius(), screenHeight / 2 - receiver.getCircleRadiusY(), screenWidth, screenHeight);
        senderViews.put(config.id, sender);
        senderParams.put(config.id, senderLayout);
        receiverViews.put(config.id, receiver);
        receiverParams.put(config.id, receiverLayout);
        windowManager.addView(sender, senderLayout);
        windowManager.addView(receiver, receiverLayout);
    }

    private WindowManager.LayoutParams bubbleParams(BubbleView view, InputTransferConfig config, int opacity) {
        int[] radius = radii(config.shape, config.size, config.sizeX, config.sizeY);
        view.setTransferId(config.id);
        view.setListener(overlayListener);
        view.setLetterColor(config.letterColor);
        view.setAreaShape(config.shape);
        view.setCircleRadius(radius[0]);
        view.setCircleRadiusY(radius[1]);
        WindowManager.LayoutParams params = newParams(radius[0] * 2, radius[1] * 2, false);
        params.alpha = opacity / 100f;
        return params;
    }

    public void removePairedCircles(int id) {
        removeWindow((View) senderDotViews.remove(id));
        removeWindow((View) receiverDotViews.remove(id));
        senderDotParams.remove(id);
        receiverDotParams.remove(id);
    }

    public void removeLayoutCircles(int id) {
        removeWindow((View) senderViews.remove(id));
        removeWindow((View) receiverViews.remove(id));
        senderParams.remove(id);
        receiverParams.remove(id);
    }

    /** Removes every input-transfer bubble. */
    public void refreshLocalCircles() {
        for (Object id : new ArrayList<Object>(senderViews.keySet())) {
            removeLayoutCircles((Integer) id);
        }
    }

    /** Removes every click-transfer dot. */
    public void refreshRemoteCircles() {
        for (Object id : new ArrayList<Object>(senderDotViews.keySet())) {
            removePairedCircles((Integer) id);
        }
    }

    /** Stores the input transfer's window places as fractions, for both ends. */
    public void updateSenderFractions(int id) {
        InputTransferConfig config = settings.findInputTransfer(id);
        if (config == null) {
            return;
        }
        Pair<Float, Float> sender = fractionOf((WindowManager.LayoutParams) senderParams.get(id));
        if (sender != null) {
            config.senderFracX = sender.getFirst();
            config.senderFracY = sender.getSecond();
        }
        Pair<Float, Float> receiver = fractionOf((WindowManager.LayoutParams) receiverParams.get(id));
        if (receiver != null) {
            config.receiverFracX = receiver.getFirst();
            config.receiverFracY = receiver.getSecond();
        }
    }

    /** Stores the click transfer's window places as fractions, for both ends. */
    public void updateReceiverFractions(int id) {
        ClickTransferConfig config = settings.findClickTransfer(id);
        if (config == null) {
            return;
        }
        Pair<Float, Float> sender = fractionOf((WindowManager.LayoutParams) senderDotParams.get(id));
        if (sender != null) {
            config.senderFracX = sender.getFirst();
            config.senderFracY = sender.getSecond();
        }
        Pair<Float, Float> receiver = fractionOf((WindowManager.LayoutParams) receiverDotParams.get(id));
        if (receiver != null) {
            config.receiverFracX = receiver.getFirst();
            config.receiverFracY = receiver.getSecond();
        }
    }

    /** Stores the gyro area's place as fractions. */
    public void saveCircleFraction() {
        GyroConfig config = settings.currentLayout().gyroConfig;
        Pair<Float, Float> fraction = fractionOf(centerParams);
        if (config != null && fraction != null) {
            config.circleFracX = fraction.getFirst();
            config.circleFracY = fraction.getSecond();
            settings.save();
        }
    }

    private Pair<Float, Float> fractionOf(WindowManager.LayoutParams params) {
        if (params == null) {
            return null;
        }
        Pair<Integer, Integer> size = getScreenSize();
        return positionToFraction(params.x, params.width, params.y, params.height, rotation(), size.getFirst(), size.getSecond());
    }

    /** Shows the debug read-out while the selected layout's gyro config asks for its values. */
    public void updateDebugVisibility() {
        GyroConfig config = settings.currentLayout().gyroConfig;
        boolean show = config != null && config.showGyroValues;
        if (show && debugView == null) {
            SharedPreferences prefs = settings.prefs;
            debugView = new DebugPanel(this);
            debugView.setDragListener(overlayListener);
            debugParams = newParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            debugParams.x = prefs.getInt("debug_x", 0);
            debugParams.y = prefs.getInt("debug_y", getScreenSize().getSecond() / 3);
            windowManager.addView(debugView, debugParams);
        } else if (!show && debugView != null) {
            removeWindow(debugView);
            debugView = null;
            debugParams = null;
        }
    }

    /** Whether the control bar lies over the dismiss target. */
    public boolean isPanelOverDismissTarget() {
        if (panelView == null || panelParams == null || dismissParams == null) {
            return false;
        }
        Rect panel = new Rect(panelParams.x, panelParams.y, panelParams.x + panelView.getWidth(), panelParams.y + panelView.getHeight());
        Rect target = new Rect(dismissParams.x, dismissParams.y, dismissParams.x + dismissParams.width, dismissParams.y + dismissParams.height);
        return Rect.intersects(panel, target);
    }

    /** Sends the places of the overlay's own touchable windows to the injector, which leaves them alone. */
    public void onOverlayPositionSaved() {
        if (!inputInjectionEnabled || !touchInjector.grabReady) {
            refreshNeeded = true;
            return;
        }
        refreshNeeded = false;
        List<View> views = new ArrayList<>();
        List<WindowManager.LayoutParams> params = new ArrayList<>();
        if (panelView != null) {
            views.add(panelView);
            params.add(panelParams);
        }
        if (debugView != null) {
            views.add(debugView);
            params.add(debugParams);
        }
        int[] bounds = new int[1 + views.size() * 4];
        bounds[0] = views.size();
        for (int i = 0; i < views.size(); i++) {
            WindowManager.LayoutParams window = params.get(i);
            bounds[1 + i * 4] = window.x;
            bounds[2 + i * 4] = window.y;
            bounds[3 + i * 4] = window.x + views.get(i).getWidth();
            bounds[4 + i * 4] = window.y + views.get(i).getHeight();
        }
        Pair<Integer, Integer> size = getScreenSize();
        touchInjector.updateOverlayBounds(bounds, size.getFirst(), size.getSecond(), rotation());
    }

    /** Opens the settings popup and makes every overlay view draggable. */
    public void enterSettingsMode() {
        if (overlayView != null) {
            return;
        }
        suspendInjection();
        PopupView popup = new PopupView(this, settings);
        popup.setListener(overlayListener);
        overlayParams = newParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        if (!popup.fullscreen) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            overlayParams.width = dpToPx(300);
            overlayParams.height = metrics.heightPixels * 7 / 10;
            overlayParams.x = (metrics.widthPixels - overlayParams.width) / 2;
            overlayParams.y = (metrics.heightPixels - overlayParams.height) / 2;
        }
        int opacity = Math.max(50, Math.min(100, settings.prefs.getInt("popup_opacity", 100)));
        overlayParams.alpha = opacity / 100f;
        overlayView = popup;
        windowManager.addView(popup, overlayParams);
        setSettingsMode(true);
        panelView.setPauseEnabled(false);
    }

    public static void exitSettingsMode(OverlayService service) {
        service.exitSettingsMode();
    }

    /** Stores where every view was dragged, closes the popup and lets the gyro work again. */
    public void exitSettingsMode() {
        if (overlayView == null) {
            return;
        }
        GyroConfig gyro = settings.currentLayout().gyroConfig;
        if (gyro != null && centerParams != null) {
            gyro.circleX = centerParams.x;
            gyro.circleY = centerParams.y;
            saveCircleFraction();
        }
        for (Object key : senderViews.keySet()) {
            int id = (Integer) key;
            InputTransferConfig config = settings.findInputTransfer(id);
            if (config != null) {
                config.senderX = ((WindowManager.LayoutParams) senderParams.get(id)).x;
                config.senderY = ((WindowManager.LayoutParams) senderParams.get(id)).y;
                config.receiverX = ((WindowManager.LayoutParams) receiverParams.get(id)).x;
                config.receiverY = ((WindowManager.LayoutParams) receiverParams.get(id)).y;
            }
            updateSenderFractions(id);
        }
        for (Object key : senderDotViews.keySet()) {
            int id = (Integer) key;
            ClickTransferConfig config = settings.findClickTransfer(id);
            if (config != null) {
                config.senderX = ((WindowManager.LayoutParams) senderDotParams.get(id)).x;
                config.senderY = ((WindowManager.LayoutParams) senderDotParams.get(id)).y;
                config.receiverX = ((WindowManager.LayoutParams) receiverDotParams.get(id)).x;
                config.receiverY = ((WindowManager.LayoutParams) receiverDotParams.get(id)).y;
            }
            updateReceiverFractions(id);
        }
        settings.save();
        removeWindow(overlayView);
        overlayView = null;
        overlayParams = null;
        setSettingsMode(false);
        panelView.setPauseEnabled(true);
        updateDebugVisibility();
        updateInjectionState();
    }

    /** Puts every overlay view in or out of settings mode; only in settings mode do they take touches. */
    private void setSettingsMode(boolean on) {
        if (centerView != null) {
            centerView.setSettingsMode(on);
            setTouchable(centerView, centerParams, on);
        }
        for (Object id : senderViews.keySet()) {
            ((BubbleView) senderViews.get(id)).setSettingsMode(on);
            ((BubbleView) receiverViews.get(id)).setSettingsMode(on);
            setTouchable((View) senderViews.get(id), (WindowManager.LayoutParams) senderParams.get(id), on);
            setTouchable((View) receiverViews.get(id), (WindowManager.LayoutParams) receiverParams.get(id), on);
        }
        for (Object id : senderDotViews.keySet()) {
            ((NumberedTargetView) senderDotViews.get(id)).setSettingsMode(on);
            ((NumberedTargetView) receiverDotViews.get(id)).setSettingsMode(on);
            setTouchable((View) senderDotViews.get(id), (WindowManager.LayoutParams) senderDotParams.get(id), on);
            setTouchable((View) receiverDotViews.get(id), (WindowManager.LayoutParams) receiverDotParams.get(id), on);
        }
    }

    private void setTouchable(View view, WindowManager.LayoutParams params, boolean touchable) {
        if (touchable) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        try {
            windowManager.updateViewLayout(view, params);
        } catch (Exception ignored) {
        }
    }

    /** The control bar's pause button: stops the gyro, or lets it work again. */
    public void togglePause() {
        paused = !paused;
        panelView.setPaused(paused);
        if (paused) {
            suspendInjection();
        } else {
            updateInjectionState();
        }
    }

    /** Stops the gyro, lifts its finger and turns the injector's features off. */
    private void suspendInjection() {
        cancelPendingRunnable();
        cancelPendingMove();
        gyroEngine.stop();
        inputInjectionEnabled = false;
        sendLayouts = false;
        releaseWakeLock();
        if (touchInjector.grabReady) {
            touchInjector.setProxyCircleFilterEnabled(false);
            touchInjector.setProxyTransferRemappingEnabled(false);
            touchInjector.setClickTransferEnabled(false);
        }
    }

    /**
     * Lets the selected layout work again, unless paused, in settings mode or being destroyed: the
     * injector gets its features and the overlay bounds, and the gyro starts after the reactivate
     * delay.
     */
    public void updateInjectionState() {
        if (cleanupStarted || paused || overlayView != null) {
            return;
        }
        dragging = false;
        inputInjectionEnabled = true;
        Layout layout = settings.currentLayout();
        if (wakeLock == null) {
            PowerManager power = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "garsadex:gyro");
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        if (touchInjector.grabReady) {
            touchInjector.startTouchMonitor();
            touchInjector.setProxyCircleFilterEnabled(layout.gyroConfig != null);
            touchInjector.setProxyTransferRemappingEnabled(!layout.inputTransfers.isEmpty());
            touchInjector.setClickTransferEnabled(!layout.clickTransfers.isEmpty());
            sendLayouts = true;
            // Posted, so that the bounds are taken once the control bar and debug panel are laid out.
            panelView.post(this::onOverlayPositionSaved);
        }
        cancelPendingRunnable();
        if (layout.gyroConfig != null) {
            pendingRunnable = gyroEngine::start;
            handler.postDelayed(pendingRunnable, layout.gyroConfig.reactivateDelay);
        }
    }

    public void cancelPendingRunnable() {
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    public void cancelPendingMove() {
        if (pendingMove != null) {
            handler.removeCallbacks(pendingMove);
            pendingMove = null;
        }
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}

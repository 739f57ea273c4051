package com.garsadex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.tasks.AppEventReceiver;
import app.tasks.SwitchTaskRunnable;
import databinding.MainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mediaview.ClickHandler;
import shared.ProcessState;

/**
 * The start: the setup screen. Its setup checks first that no update is forced, then waits for the
 * wireless-debugging pairing, whose broadcasts update the status; the first successful pairing
 * completes the setup by starting the overlay. It also offers the app's languages and a drawer.
 */
public final class MainActivity extends Activity {

    /** Index of the first step of the setup flow. */
    public static final int FIRST_STEP = 0;

    public MainBinding binding;
    /** Set once pairing has succeeded, so that setup completes only once. */
    public boolean pairingSucceeded;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AppEventReceiver pairingReceiver;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showWaiting();
        String current = getResources().getConfiguration().getLocales().get(0).getLanguage();
        for (SupportedLanguage language : LanguageHelper.SUPPORTED_LANGUAGES) {
            TextView item = new TextView(this);
            item.setText(language.nativeName);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            item.setTextColor(language.code.equals(current) ? Color.parseColor("#E94560") : Color.WHITE);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new ClickHandler(this, 2, language));
            binding.languageList.addView(item);
        }
        DrawerItemListener drawerHandler = new DrawerItemListener(this);
        binding.navOpenSettings.setOnClickListener(drawerHandler);
        binding.navRestartSetup.setOnClickListener(drawerHandler);

        pairingReceiver = new AppEventReceiver(this, 2);
        IntentFilter filter = new IntentFilter("com.garsadex.app.PAIRING_STATE");
        filter.addAction("com.garsadex.app.PAIRING_RESULT");
        ContextCompat.registerReceiver(this, pairingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        startUpdateCheck();
        AdManager.initialize(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(pairingReceiver);
        super.onDestroy();
    }

    private void showWaiting() {
        binding.pairingStatusText.setText(R.string.pairing_state_waiting);
        binding.pairingStatusText.setTextColor(getColor(R.color.pairing_waiting));
    }

    /** Fetches the minimum version on a worker thread; unless an update is forced, pairing follows. */
    private void startUpdateCheck() {
        if (ProcessState.updateCheckRunning) {
            return;
        }
        ProcessState.updateCheckRunning = true;
        Function1<Boolean, Unit> onChecked = updateShown -> {
            if (!updateShown) {
                startPairing();
            }
            return Unit.INSTANCE;
        };
        new Thread(new SwitchTaskRunnable(mainHandler, onChecked, this, 10)).start();
    }

    /** The setup's pairing step: the device pairs over wireless debugging. */
    private void startPairing() {
        if (!isFinishing() && !isDestroyed()) {
            WirelessPairing.start(this);
        }
    }

    /** Starts the setup again from its first step (drawer item "restart setup"). */
    public void restartSetup() {
        pairingSucceeded = false;
        showWaiting();
        startUpdateCheck();
    }

    /** Continues after pairing has succeeded: starts the overlay. */
    public void completeSetup() {
        AdManager.showInterstitial(this, () -> { startForegroundService(new Intent(this, OverlayService.class)); return Unit.INSTANCE; });
    }
}

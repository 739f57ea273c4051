package com.garsadex.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import databinding.MainBinding;

/**
 * The start: the setup screen with the wireless-debugging pairing status. Pairing broadcasts
 * update the status, and the first successful pairing completes the setup.
 */
public final class MainActivity extends Activity {

    /** Index of the first step of the setup flow. */
    public static final int FIRST_STEP = 0;

    public MainBinding binding;
    /** Set once pairing has succeeded, so that setup completes only once. */
    public boolean waitingForPairing;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.pairingStatusText.setText(R.string.pairing_state_waiting);
        binding.pairingStatusText.setTextColor(getColor(R.color.pairing_waiting));
    }

    /** Continues after pairing has succeeded. */
    public void completeSetup() {
    }
}

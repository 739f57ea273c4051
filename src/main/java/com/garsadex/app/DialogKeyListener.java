package com.garsadex.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Keeps the force-update dialog open: the back key does not close it. */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

package com.garsadex.app;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import app.listener.CallbackBridge;

import com.google.android.material.navigation.NavigationView;

/**
 * The drawer's item listener. The drawer's menu (items nav_open_settings and nav_restart_setup)
 * hands a selected item to CallbackBridge's navigation role, which reads the activity through this
 * handler: it closes the drawer and runs the item's MainActivityTask 250 ms later. The drawer shows
 * the items as plain views with the item ids; a click selects the item of the same id.
 */
public class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public final MainActivity activity;
    public final MenuBuilder menu;

    public DrawerItemListener(MainActivity activity) {
        this.activity = activity;
        this.menu = new MenuBuilder(activity);
        menu.add(0, R.id.nav_open_settings, 0, R.string.menu_open_settings);
        menu.add(0, R.id.nav_restart_setup, 0, R.string.menu_restart_setup);
        menu.setCallback(new CallbackBridge(this, 21));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return menu.performItemAction(item, 0);
    }

    @Override
    public void onClick(View view) {
        menu.performIdentifierAction(view.getId(), 0);
    }
}

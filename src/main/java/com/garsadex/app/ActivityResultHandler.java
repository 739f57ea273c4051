package com.garsadex.app;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

/**
 * The drawer's item listener: it closes the drawer and runs the item's action 250 ms later (item
 * nav_open_settings: MainActivityTask 3, nav_restart_setup: 4). The drawer's items are plain views
 * with the item ids.
 */
public class ActivityResultHandler implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        select(item.getItemId());
        return true;
    }

    @Override
    public void onClick(View view) {
        select(view.getId());
    }

    private void select(int itemId) {
        activity.binding.drawerLayout.closeDrawers();
        if (itemId == R.id.nav_open_settings) {
            activity.mainHandler.postDelayed(new MainActivityTask(activity, 3), 250L);
        } else if (itemId == R.id.nav_restart_setup) {
            activity.mainHandler.postDelayed(new MainActivityTask(activity, 4), 250L);
        }
    }
}

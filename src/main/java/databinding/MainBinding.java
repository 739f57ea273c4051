/*
 * Inflates the main layout once and looks up its named child views. The views are kept in final
 * fields, so callers reach them without repeating the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.garsadex.app.R;

/** View binding of MainActivity's layout: the views that the activity and its listeners use. */
public final class MainBinding {

    public final DrawerLayout drawerLayout;
    public final TextView pairingStatusText;
    public final LinearLayout languageList;
    public final TextView navOpenSettings;
    public final TextView navRestartSetup;

    private MainBinding(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        // findViewById returns null when an id is not in the layout, so any of these fields can be
        // null.
        this.pairingStatusText = drawerLayout.findViewById(R.id.pairing_status_text);
        this.languageList = drawerLayout.findViewById(R.id.language_list);
        this.navOpenSettings = drawerLayout.findViewById(R.id.nav_open_settings);
        this.navRestartSetup = drawerLayout.findViewById(R.id.nav_restart_setup);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and attach set to false returns the detached root. The cast
        // requires the layout's root to be a DrawerLayout; otherwise it throws ClassCastException.
        return new MainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}

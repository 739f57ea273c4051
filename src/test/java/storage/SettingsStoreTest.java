/*
 * Checks that loading settings survives a broken layouts value and an out-of-range active index,
 * and that a saved index reloads.
 */
package storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsadex.app.Layout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void loadKeepsOneLayoutAndClampsTheActiveIndex() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("garsadex_adb", Context.MODE_PRIVATE);
        // Truncated JSON, plus index 3 on a list that will hold one layout.
        prefs.edit().putString("layouts", "[{\"name\":").putInt("active_layout", 3).commit();
        SettingsStore store = new SettingsStore(context);
        // One default layout, named "Layout 1", replaces the broken list.
        assertEquals(1, store.layouts.size());
        assertEquals("Layout 1", store.currentLayout().name);

        store.layouts.add(new Layout("Layout 2", null, 14));
        store.selectedIndex = 1;
        store.save();
        assertEquals(1, new SettingsStore(context).selectedIndex);
        prefs.edit().putInt("active_layout", 9).commit();
        // With two layouts, a stored 9 reloads as 1, the last valid index.
        assertEquals(1, new SettingsStore(context).selectedIndex);
    }
}

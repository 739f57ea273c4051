/*
 * Loads every layout from preferences in the constructor and writes them all back on save, so the
 * in-memory list is the working copy and preferences hold a snapshot. Each config is saved by
 * reading its public fields through reflection. It is rebuilt by starting from constructor
 * defaults and overwriting the fields the JSON holds. currentLayout and the find methods all read
 * the layout at selectedIndex, which load clamps into range.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.GyroConfig;
import com.garsadex.app.InputTransferConfig;
import com.garsadex.app.Layout;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overlay's settings: up to five layouts, each with its gyro config and transfer lists, and the
 * index of the selected one, kept in the preferences file "garsadex_adb" (layouts as JSON under
 * "layouts", the index under "active_layout"). There is always at least one layout.
 */
public final class SettingsStore {
    public final SharedPreferences prefs;
    /**
     * Callers edit this list in place; their changes are stored only when save runs.
     */
    public final ArrayList<Layout> layouts = new ArrayList<>();
    /**
     * Index into layouts. load keeps it in range, and any other writer must do the same, or
     * currentLayout throws IndexOutOfBoundsException.
     */
    public int selectedIndex;

    public SettingsStore(Context context) {
        this.prefs = context.getSharedPreferences("garsadex_adb", Context.MODE_PRIVATE);
        // Loading here means currentLayout works as soon as the store exists.
        load();
    }

    /** The selected layout. */
    public Layout currentLayout() {
        return layouts.get(selectedIndex);
    }

    /** Whether the selected layout has a gyro area. */
    public boolean isSettingsActive() {
        return currentLayout().gyroConfig != null;
    }

    /** The click transfer with this id in the selected layout, or null. */
    public ClickTransferConfig findClickTransfer(int id) {
        // Linear scan, so with duplicate ids the first match wins.
        for (ClickTransferConfig config : currentLayout().clickTransfers) {
            if (config.id == id) {
                return config;
            }
        }
        return null;
    }

    /** The input transfer with this id in the selected layout, or null. */
    public InputTransferConfig findInputTransfer(int id) {
        for (InputTransferConfig config : currentLayout().inputTransfers) {
            if (config.id == id) {
                return config;
            }
        }
        return null;
    }

    /** Writes every layout and the selected index. */
    public void save() {
        try {
            JSONArray array = new JSONArray();
            for (Layout layout : layouts) {
                JSONObject json = new JSONObject();
                json.put("name", layout.name);
                // A null gyro config leaves the key out, and load reads a missing key back as
                // null.
                if (layout.gyroConfig != null) {
                    json.put("gyro", toJson(layout.gyroConfig));
                }
                JSONArray inputs = new JSONArray();
                for (InputTransferConfig config : layout.inputTransfers) {
                    inputs.put(toJson(config));
                }
                json.put("inputs", inputs);
                JSONArray clicks = new JSONArray();
                for (ClickTransferConfig config : layout.clickTransfers) {
                    clicks.put(toJson(config));
                }
                json.put("clicks", clicks);
                array.put(json);
            }
            // Layouts and index go in one edit; apply updates the in-memory preferences at once
            // and writes the file in the background.
            prefs.edit().putString("layouts", array.toString()).putInt("active_layout", selectedIndex).apply();
        } catch (JSONException | IllegalAccessException e) {
            // A reflection or JSON failure is rethrown unchecked and nothing is written; one such
            // failure is a non-finite float, which JSONObject.put rejects.
            throw new IllegalStateException(e);
        }
    }

    private void load() {
        // With no saved data, load falls through to the single default layout.
        String stored = prefs.getString("layouts", null);
        if (stored != null) {
            try {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    // The gyro config starts null and is filled only when a gyro object was saved.
                    Layout layout = new Layout(json.getString("name"), null, 14);
                    JSONObject gyro = json.optJSONObject("gyro");
                    if (gyro != null) {
                        // Starting from a fully built default means any field missing from the
                        // JSON keeps its constructor value.
                        layout.gyroConfig = fromJson(gyro, new GyroConfig(0, false, 0, 0, false, false, 0, 0.0f, 0, 0, 0, 0, 0, 0.0f, false, 0.0f, 0.0f, false, false, 268435455));
                    }
                    // inputs and clicks are required, so a layout without either makes
                    // getJSONArray throw.
                    JSONArray inputs = json.getJSONArray("inputs");
                    for (int j = 0; j < inputs.length(); j++) {
                        JSONObject input = inputs.getJSONObject(j);
                        // The id is read first and passed to the constructor, because fromJson
                        // skips final fields; a missing id throws JSONException.
                        layout.inputTransfers.add(fromJson(input, new InputTransferConfig(input.getInt("id"), -1, -1, -1, -1, 100, false, 100, 100, 0.15F, 0.15F, 0.15F, 1, -16777216, -1.0F, -1.0F, -1.0F, -1.0F)));
                    }
                    JSONArray clicks = json.getJSONArray("clicks");
                    for (int j = 0; j < clicks.length(); j++) {
                        JSONObject click = clicks.getJSONObject(j);
                        layout.clickTransfers.add(fromJson(click, new ClickTransferConfig(click.getInt("id"), -1, -1, -1, -1, 100, false, 100, 100, 1, 1, 0.15F, 0.15F, 0.15F, 0.15F, 0.15F, 0.15F, 50, false, 0, 100, 500, false, 0, 1000, false, -16777216, -1.0F, -1.0F, -1.0F, -1.0F)));
                    }
                    layouts.add(layout);
                }
            } catch (JSONException | IllegalAccessException e) {
                // One bad entry discards every layout read so far, so the whole stored list falls
                // back to the default instead of loading in part.
                layouts.clear();
            }
        }
        // After load the list is never empty, which currentLayout relies on.
        if (layouts.isEmpty()) {
            layouts.add(new Layout("Layout 1", null, 14));
        }
        // Clamps the saved index into range: with two layouts a saved 4 becomes 1 and a saved -3
        // becomes 0.
        selectedIndex = Math.max(0, Math.min(prefs.getInt("active_layout", 0), layouts.size() - 1));
    }

    /** The public fields of a config, by name. */
    private static JSONObject toJson(Object config) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        // getFields includes inherited public fields, and final ones are written too, although
        // fromJson does not set them back.
        for (Field field : config.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                json.put(field.getName(), field.get(config));
            }
        }
        return json;
    }

    /** Sets the config's public non-final fields that the JSON holds. */
    private static <T> T fromJson(JSONObject json, T config) throws JSONException, IllegalAccessException {
        for (Field field : config.getClass().getFields()) {
            int modifiers = field.getModifiers();
            // Static, final and absent fields keep their current value.
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !json.has(field.getName())) {
                continue;
            }
            // Only int, float and boolean fields are restored, and other types in the JSON are
            // ignored; a value of the wrong JSON type throws, and load then drops every layout.
            Class<?> type = field.getType();
            if (type == int.class) {
                field.setInt(config, json.getInt(field.getName()));
            } else if (type == float.class) {
                // JSON numbers come back as doubles, so a float is read as a double and narrowed;
                // 0.15 becomes 0.15F again.
                field.setFloat(config, (float) json.getDouble(field.getName()));
            } else if (type == boolean.class) {
                field.setBoolean(config, json.getBoolean(field.getName()));
            }
        }
        return config;
    }
}

package edittext;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Stand-in for emoji2's package-private EmojiTextWatcher: once EmojiCompat has loaded, newly typed
 * text of the field is replaced with emoji spans.
 */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (before > count || !(s instanceof Spannable) || !EmojiCompat.isConfigured()) {
            return;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        // Text typed while EmojiCompat is still loading stays unprocessed; emoji2's watcher
        // registers an init callback to process it later.
        if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojiCompat.process(s, start, start + count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

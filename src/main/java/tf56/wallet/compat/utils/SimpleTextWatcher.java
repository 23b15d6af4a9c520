/*
 * Adapts Android's three-callback TextWatcher into one keyed callback, so a single listener can
 * serve several fields and tell them apart by the key given at construction.
 */
package tf56.wallet.compat.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each changed text of a field on to its listener together with the field's key.
 */
public class SimpleTextWatcher implements TextWatcher {

    public interface ResultListener {
        void onResult(String key, String text);
    }

    private final String key;
    private final ResultListener listener;

    public SimpleTextWatcher(String key, ResultListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the final text after each edit is reported; the other two callbacks do nothing. With a
     * null listener edits are ignored.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.onResult(key, s.toString());
        }
    }
}

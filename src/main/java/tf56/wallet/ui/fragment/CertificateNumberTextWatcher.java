/*
 * Relays each edit of the certificate number field to RemoveLimitFragment so its submit button is
 * checked again.
 */
package tf56.wallet.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The certificate number changed: submit is enabled when both fields are filled.
 */
class CertificateNumberTextWatcher implements TextWatcher {
    final RemoveLimitFragment fragment;

    CertificateNumberTextWatcher(RemoveLimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per edit with the final text; the other two callbacks are left empty.
        fragment.updateSubmitButton();
    }
}

package tf56.wallet.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The name or the certificate number changed: submit is enabled when all fields are filled.
 */
class CertificateTextWatcher implements TextWatcher {
    final RealNameFragment fragment;

    CertificateTextWatcher(RealNameFragment fragment) {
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
        fragment.updateSubmitState();
    }
}

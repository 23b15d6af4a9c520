package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * The top bar's back of the region picker.
 */
class AddressBackClickListener implements View.OnClickListener {
    final AddressSelectFragment fragment;

    AddressBackClickListener(AddressSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}

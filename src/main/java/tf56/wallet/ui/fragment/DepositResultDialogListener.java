package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * OK on a failed recharge: the cashier page is loaded again for another try.
 */
class DepositResultDialogListener implements View.OnClickListener {
    final Deposite1Fragment fragment;

    DepositResultDialogListener(Deposite1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadUrl();
    }
}

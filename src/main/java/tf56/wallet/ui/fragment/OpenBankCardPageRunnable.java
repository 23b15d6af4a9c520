/*
 * Opens a second-step bind page for a result. It passes the entered card number, the looked-up
 * bank entity when one exists, and PageType_two.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.ui.WalletMainActivity;

class OpenBankCardPageRunnable implements Runnable {
    final BankCardBindFragment fragment;
    OpenBankCardPageRunnable(BankCardBindFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString(fragment.cardNumberKey, fragment.cardNumber);
        // Left out when no lookup has stored an entity, so the next page gets no bank data.
        if (fragment.bankQuery != null)
            bundle.putSerializable(fragment.bankQueryKey, fragment.bankQuery);
        bundle.putSerializable("TAG_PageType", BankCardBindFragment.PageType.PageType_two);
        // Request code 4098 identifies this launch when its result comes back to the fragment.
        WalletMainActivity.launchFromFragmentForResult(fragment, BankCardBindFragment.class, bundle, 4098);
    }
}

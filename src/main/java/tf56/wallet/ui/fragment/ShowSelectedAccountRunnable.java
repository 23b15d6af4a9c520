/*
 * Puts an account into the transfer page's payee field as its choice and marks the field as
 * edited.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.adapter.BankCardAdapter2.BankCardInfo;

class ShowSelectedAccountRunnable implements Runnable {

    final Transfer1Fragment fragment;
    final BankCardInfo account;

    ShowSelectedAccountRunnable(Transfer1Fragment fragment, BankCardInfo account) {
        super();
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void run() {
        fragment.selectedAccount = this.account;
        // The flag is set before the text changes, so code reading it while the text is replaced
        // already sees it as true.
        fragment.accountEdited = true;
        fragment.accountInput.setText((new StringBuilder()).append(fragment.selectedAccount.getRealNameHide()).append("/").append(fragment.selectedAccount.getaccountNumberHide()).toString());
        // The cursor goes to the end of the new text, so typing carries on from there.
        fragment.accountInput.setSelection(fragment.accountInput.getText().length());
    }
}

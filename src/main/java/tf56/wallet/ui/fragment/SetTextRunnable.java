/*
 * Writes the given text into the branch field of the bank card info fragment; as a view update, it
 * has to run on the UI thread.
 */
package tf56.wallet.ui.fragment;

class SetTextRunnable implements Runnable {
    final BankCardInfoFragment fragment;
    final String text;

    SetTextRunnable(BankCardInfoFragment bankCardInfoFragment, String string) {
        this.fragment = bankCardInfoFragment;
        this.text = string;
    }

    @Override
    public void run() {
        fragment.branchEdit.setText(text);
    }
}

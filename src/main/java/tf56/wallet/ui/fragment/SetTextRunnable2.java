/*
 * Writes the given text into the bind fragment's branch-name view; the fragment's branchName field
 * is left untouched.
 */
package tf56.wallet.ui.fragment;

class SetTextRunnable2 implements Runnable {
    final BankCardBindFragment fragment;
    final String text;

    SetTextRunnable2(BankCardBindFragment fragment, String text){
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.branchNameText.setText(text);
    }
}

/*
 * Shows a chosen bank name in the bind fragment and stores it in bankName, with null shown as an
 * empty field. It then decides again whether submit is enabled.
 */
package tf56.wallet.ui.fragment;

class UpdateCityRunnable implements Runnable {
    final BankCardBindFragment fragment;
    final String text;

    UpdateCityRunnable(BankCardBindFragment fragment, String text){
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        if (text != null) {
            fragment.bankNameText.setText(text);
        } else {
            fragment.bankNameText.setText("");
        }
        fragment.bankName = text;
        // Submit needs a non-empty bank name, card number and branch and a non-null province-city,
        // so a null text here always disables it.
        if (fragment.bankName == null || fragment.bankName.equals("") || fragment.cardNumber == null || fragment.cardNumber.equals("") || fragment.branchName == null || fragment.branchName.equals("") || fragment.provinceCity == null) {
            fragment.submitButton.setEnabled(false);
        } else {
            fragment.submitButton.setEnabled(true);
        }
    }
}

/*
 * Applies a chosen province/city to the bank card form. It then calls updateBankInfo with two
 * empty strings and re-evaluates whether submit may be enabled.
 */
package tf56.wallet.ui.fragment;

class UpdateBankInfoRunnable implements Runnable {
    final BankCardInfoFragment fragment;
    final String text;
    UpdateBankInfoRunnable(BankCardInfoFragment bankCardInfoFragment, String string) {
        fragment = bankCardInfoFragment;
        text = string;
    }
    @Override
    public void run() {
        fragment.provinceCity = text;
        fragment.updateBankInfo("", "");
        // A null choice clears the field instead of passing null to setText.
        if (text != null)
            fragment.provinceCityEdit.setText(text);
        else
            fragment.provinceCityEdit.setText("");
        // Unlike the other three fields, provinceCity only has to be non-null here, so an empty
        // string still allows enabling.
        if((fragment.bankName != null)  && !fragment.bankName.equals("")
                && (fragment.maskedCardNumber != null) && !fragment.maskedCardNumber.equals("")
                && (fragment.branchName != null) && !fragment.branchName.equals("")
                && (fragment.provinceCity != null)) {
            fragment.submitButton.setEnabled(true);
        }else{
            fragment.submitButton.setEnabled(false);
        }
    }
}

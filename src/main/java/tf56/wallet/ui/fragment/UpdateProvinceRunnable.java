/*
 * Applies a new province-city choice to the bind fragment. It stores the value, calls
 * resetSelection with empty strings, and clears any branch already set. It then shows the text,
 * empty for null, and recomputes whether submit is enabled.
 */
package tf56.wallet.ui.fragment;

import android.text.TextUtils;

class UpdateProvinceRunnable implements Runnable {
    final BankCardBindFragment fragment;
    final String text;

    UpdateProvinceRunnable(BankCardBindFragment fragment, String text){
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.provinceCity = text;
        fragment.resetSelection("", "");
        // setBranch is called only when a branch was already chosen.
        if (!TextUtils.isEmpty(fragment.branchName)) {
            fragment.setBranch("");
        }
        if (text != null) {
            fragment.provinceCityText.setText(text);
        } else {
            fragment.provinceCityText.setText("");
        }
        // Checked last so it sees the province and branch values after the resets above.
        if (fragment.bankName == null || fragment.bankName.equals("") || fragment.cardNumber == null || fragment.cardNumber.equals("") || fragment.branchName == null || fragment.branchName.equals("") || fragment.provinceCity == null) {
            fragment.submitButton.setEnabled(false);
        } else {
            fragment.submitButton.setEnabled(true);
        }
    }
}

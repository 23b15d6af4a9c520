/*
 * Parses the amount text and rounds it half-up to two decimals. It requests a deposit only when
 * the result is above zero; e.g. "0.004" rounds to 0.00 and is dropped, while "1.005" becomes
 * 1.01. Non-numeric text makes BigDecimal throw NumberFormatException.
 */
package tf56.wallet.ui.fragment;

import java.math.BigDecimal;

class DepositAmountTask implements Runnable {
        final String amount;
        final WebViewFragment fragment;

        DepositAmountTask(WebViewFragment fragment, String amount) {
            this.fragment = fragment;
            this.amount = amount;
        }

        @Override
        public void run() {
            BigDecimal data = new BigDecimal(amount);
            data = data.setScale(2, BigDecimal.ROUND_HALF_UP);

            double money = data.doubleValue();
            if (money > 0) {
                fragment.doDepositeRequest(data.doubleValue());
            }
        }
    }

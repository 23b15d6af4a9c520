/*
 * Shows the insufficient-balance dialog on the pay fragment. The dialog has a cancel button that
 * closes the screen and a "recharge now" button that opens deposit.
 */
package tf56.wallet.ui.fragment;

class InsufficientBalanceRunnable implements Runnable {
    final PayFragment fragment;

    InsufficientBalanceRunnable(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showAlertDialog("余额不足，无法完成支付", "取消", new InsufficientBalanceCancelClickListener(this), "立即充值", new RechargeClickListener(this));
    }
}

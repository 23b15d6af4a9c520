/*
 * Copies the order name, amount and getPayType() from PayFragment's static orderInfo into its
 * three text views, so it must run on the UI thread.
 */
package tf56.wallet.ui.fragment;

class UpdateOrderInfoRunnable implements Runnable{
    final PayFragment owner;

    UpdateOrderInfoRunnable(PayFragment fragment){
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.nameView.setText(PayFragment.orderInfo.getOrderInfo());
        owner.amountView.setText(PayFragment.orderInfo.getOrderAmountString());
        owner.timeView.setText(PayFragment.orderInfo.getPayType());
    }
}

/*
 * Shows an alert saying the card cannot be bound because the account holder differs from the
 * verified real name, which the message quotes from the fragment.
 */
package tf56.wallet.ui.fragment;

import com.bradeno.view.AlertDialogBuilder;

class NameMismatchDialogRunnable implements Runnable {
    final BankCardBindFragment fragment;

    NameMismatchDialogRunnable(BankCardBindFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The dialog is built on the fragment's activity, so this needs the fragment to be
        // attached.
        new AlertDialogBuilder(fragment.getActivity()).builder()
                .setTitle("无法绑定银行卡!")
                .setMessage("开户人与实名认证姓名不一致,\n您的实名认证姓名为" + fragment.getRealName() + "!")
                .setPositiveButton("我知道了", new DialogOkClickListener(this))
                .show();
    }
}

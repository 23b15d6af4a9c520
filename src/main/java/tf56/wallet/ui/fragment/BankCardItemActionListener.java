/*
 * Answers a card selection from the adapter with a dialog whose confirm button carries the
 * selected position into BankCardItemClickListener; the cancel button has no listener.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.adapter.BankCardAdapter;

class BankCardItemActionListener implements BankCardAdapter.OnCardSelectedListener {
   final BankCardListFragment fragment;

    BankCardItemActionListener(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardSelected(int position) {
        fragment.showAlertDialog("验证可使用该卡进行快捷支付", "去认证", new BankCardItemClickListener(this, position), "取消" , null);
    }
}

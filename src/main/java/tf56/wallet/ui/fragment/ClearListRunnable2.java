/*
 * Empties the transfer page's recent-account list and tells its adapter so the view drops the old
 * rows.
 */
package tf56.wallet.ui.fragment;

/**
 * 清空底部账单列表
 */
class ClearListRunnable2 implements Runnable {

    final TransferActionCallback owner;

    ClearListRunnable2(TransferActionCallback owner) {
        this.owner = owner;
    }

    public void run() {
        owner.fragment.accountList.clear();
        owner.fragment.packetAdapter.notifyDataSetChanged();
    }
}

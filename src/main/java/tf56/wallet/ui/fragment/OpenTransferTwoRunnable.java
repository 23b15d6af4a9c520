/*
 * Opens a second Transfer1Fragment, as the transfer-two page, for a result, handing on the payee
 * the task carries.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.ui.WalletMainActivity;

class OpenTransferTwoRunnable implements Runnable {

    final TransferTwoPageTask task;

    OpenTransferTwoRunnable(TransferTwoPageTask task) {
        this.task = task;
    }

    public void run() {
        Bundle data = new Bundle();
        data.putSerializable("Tag_PageType", Transfer1Fragment.TransferPageType.PAGE_Transfer_Two);
        data.putSerializable("TAG_transferTo", task.transferTo);
        // The result comes back to the calling fragment under its requestCode, which is unboxed
        // here and so must be set.
        WalletMainActivity.launchFromFragmentForResult(task.fragment, Transfer1Fragment.class, data, task.fragment.requestCode.intValue());
    }
}

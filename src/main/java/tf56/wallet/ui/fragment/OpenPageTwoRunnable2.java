/*
 * Runs on the UI thread after the old password passes the check. It launches PasswdModifyFragment
 * again on its second page type, passing the old password in the bundle, and the result comes back
 * under the fragment's requestCode.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.ui.WalletMainActivity;

class OpenPageTwoRunnable2 implements Runnable {
    final PasswdModifyResultListener listener;

    OpenPageTwoRunnable2(PasswdModifyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // The two bundle keys here must match the keys PasswdModifyFragment reads.
        bundle.putSerializable("TAG_PageType", PasswdModifyFragment.PasswdModifyPageType.PAGE_TYPE_Two);
        bundle.putString("TAG_OldPasswd", this.listener.fragment.oldPasswd);
        WalletMainActivity.launchFromFragmentForResult(this.listener.fragment, PasswdModifyFragment.class, bundle, this.listener.fragment.requestCode.intValue());
    }
}

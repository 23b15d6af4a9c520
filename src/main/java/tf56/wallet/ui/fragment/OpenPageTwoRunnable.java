/*
 * Launches a second PasswdForgotFragment for a result. It passes page type two, plus the identify
 * code and ID-card number gathered on page one, under the current fragment's request code.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.ui.WalletMainActivity;

class OpenPageTwoRunnable implements Runnable {
    final ForgetPwdActionCallback owner;

    OpenPageTwoRunnable(ForgetPwdActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAG_PageType", PasswdForgotFragment.PasswdForgotPageType.PAGE_TYPE_Two);
        bundle.putString("TAG_IdentifyCode", owner.fragment.identifyCode);
        bundle.putString("TAG_IDCard", owner.fragment.idCardNumber);
        // requestCode is unboxed with intValue(), so it must not be null here.
        WalletMainActivity.launchFromFragmentForResult(owner.fragment, PasswdForgotFragment.class, bundle, owner.fragment.requestCode.intValue());
    }
}

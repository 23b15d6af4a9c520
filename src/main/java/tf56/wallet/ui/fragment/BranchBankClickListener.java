/*
 * Opens branch bank selection once both the bank and the province/city are chosen. Otherwise it
 * tells the user which one is missing, checking the bank first.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class BranchBankClickListener implements View.OnClickListener {
    final BankCardInfoFragment fragment;
    BranchBankClickListener(BankCardInfoFragment bankCardInfoFragment) {
        fragment = bankCardInfoFragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!TextUtils.isEmpty(fragment.bankName) && !TextUtils.isEmpty(fragment.provinceCity)) {
            Bundle bundle = new Bundle();
            bundle.putString("bankName", fragment.bankName);
            // Only the first 省 is dropped, so "浙江省杭州市" is sent as "浙江杭州市".
            bundle.putString("address", fragment.provinceCity.replaceFirst("省", ""));
            // Request code 0x1004 marks this result as a branch choice, kept apart from the 0x1001
            // that province selection uses.
            WalletMainActivity.launchFromFragmentForResult(fragment,
                    BranchBankSelectFragment.class,
                    bundle, 0x1004);
        } else if(TextUtils.isEmpty(fragment.bankName))
            fragment.showToast("请先选择开户银行");
        else
            fragment.showToast("请先选择省市");
        NBSEventTraceEngine.onClickEventExit();
    }
}

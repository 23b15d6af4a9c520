/*
 * Click handler for the "去完善" button of the incomplete-card dialog, which opens
 * BankCardInfoFragment for the card that failed validateBankCard.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class EditBankCardClickListener2 implements View.OnClickListener {
    final BankCardAdapter.BankCard bankCard;
    final WithdrawFragment fragment;

    EditBankCardClickListener2(WithdrawFragment fragment, BankCardAdapter.BankCard bankCard) {
        this.fragment = fragment;
        this.bankCard = bankCard;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Bundle args = new Bundle();
        // The card is passed under the "TAG_BankCardInfo" key. The cast throws ClassCastException
        // if the card's class is not Serializable.
        args.putSerializable("TAG_BankCardInfo", (Serializable) bankCard);
        // 4098 equals WithdrawFragment.confirmRequestCode. On RESULT_OK, onActivityResult
        // reselects and shows the card again; on any other result it finishes the activity.
        WalletMainActivity.launchFromFragmentForResult(this.fragment,
                BankCardInfoFragment.class, args, 4098);
        NBSEventTraceEngine.onClickEventExit();
    }
}

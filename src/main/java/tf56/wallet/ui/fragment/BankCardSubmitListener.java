/*
 * Checks the bank card form when submit is tapped. If the bank name, card number and branch are
 * all filled, it sends the submission and disables the button; otherwise it shows a toast.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankCardSubmitListener implements View.OnClickListener {
    final BankCardInfoFragment fragment;
    BankCardSubmitListener(BankCardInfoFragment bankCardInfoFragment) {
        fragment = bankCardInfoFragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if((fragment.bankName != null)  && !fragment.bankName.equals("")
                && (fragment.maskedCardNumber != null) && !fragment.maskedCardNumber.equals("")
                && (fragment.branchName != null) && !fragment.branchName.equals("")
                ){

            String cardNo = fragment.maskedCardNumber;

            // Numbers longer than 23 characters are refused. A 24-character value only gets a
            // toast, and the button stays enabled.
            if(cardNo.length()>23) {
                fragment.showToast("银行卡号长度超出限制!");
            }
            else{
                fragment.submit();
                // Disabling right after submit keeps a second tap from sending another request.
                fragment.submitButton.setEnabled(false);
            }
        }else{
            fragment.showToast("信息填写不完整!");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Click handler that starts location authorisation by SMS. The operator type, derived from the
 * party token, decides whether a reply "Y" is sent to a fixed service number or only a toast is
 * shown. Every click then sets the is_need_lbs_notify_me preference to false, whatever the
 * operator.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.SmsUtil;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.mine.account.PhoneOperatorUtils;

@NBSInstrumented
class LbsNotifyClickListener implements View.OnClickListener {
    final MainActivity activity;

    LbsNotifyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Types 1 and 2 each send an SMS, and type 3 only shows a toast asking the user to reply Y
        // once the authorisation SMS arrives. Any other value sends nothing.
        int operator = PhoneOperatorUtils.getOperatorType(PartyFacade.getPartyToken());
        switch (operator) {
            case 1:
                SmsUtil.sendSms(activity, "10658012809", "Y");
                break;
            case 2:
                SmsUtil.sendSms(activity, "10655057890007", "Y");
                break;
            case 3:
                activity.showToast("授权短信已发送，请在收到后回复Y开通定位");
                break;
            default:
                break;
        }
        SharedPrefs.putBoolean("is_need_lbs_notify_me", false);
        NBSEventTraceEngine.onClickEventExit();
    }
}

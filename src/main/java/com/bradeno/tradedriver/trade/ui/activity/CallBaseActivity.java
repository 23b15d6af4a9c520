/*
 * Shared base for screens that place calls. A loaded contact stores the callee's party id here and
 * its mobile number in CallRecordManager. A sent message opens CallActivity with the callee's
 * details. A selected phone entry is recorded before an asynchronous permission check starts. The
 * other two callbacks are empty.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;

import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.tradedriver.base.BaseRefreshActivity;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.contact.callback.ContactListener;
import com.bradeno.tradedriver.trade.callback.PhoneCallback;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;

public class CallBaseActivity extends BaseRefreshActivity implements ContactListener,PhoneCallback
{
    //被叫的partyId
    protected String partyId;
    /**
     * Taken from the selected PhoneBean in onPhoneSelected; it stays null until a phone is
     * selected.
     */
    protected String callTime;
    @Override
    public void onRequestSent(String mobile, String calleePartyId, String calleeOperatorId, String pilotName, String source)
    {

    }
    @Override
    public void onContactLoaded(int errorCode, String errorInfo, String calleeId, String mobile, String partyId, String pilotName)
    {
        this.partyId = partyId;
        CallRecordManager.getInstance().setTargetMobile(mobile);
    }
    @Override
    public void onMessageSent(String callee, String topartyid, String tooperatorid, String name)
    {
        Intent intent = new Intent();
        //被叫电话号码
        intent.putExtra("callee", callee);
        // 被叫的partyId
        intent.putExtra("topartyid", topartyid);
        // 被叫 operatorId
        intent.putExtra("tooperatorid", tooperatorid);
        //被叫的姓名。
        intent.putExtra("name", name);
        intent.setClass(this, CallActivity.class);
        // Request code 11 marks this launch when CallActivity returns a result.
        startActivityForResult(intent, 11);
    }
    @Override
    public void onLoadingChanged(boolean loading)
    {

    }
    @Override
    public void onPhoneSelected(PhoneBean phoneBean)
    {
        if (phoneBean != null)
        {
            callTime = phoneBean.getTime();
            // The call is recorded before the permission check runs, with the fixed values "01"
            // and "货主" and a null last argument.
            CallRecordManager.getInstance().saveCallInfo(phoneBean.getFrompartyid(), phoneBean.getPhone(),
                    phoneBean.getGoodssourceid(), phoneBean.getFromrealname(), "01", "货主", null);
            showProgressDialog("请求中");
            // A null phoneBean skips all of this. The progress dialog opened here is not closed in
            // this class; in CallHistoryListActivity, showProgress dismisses it.
            AuthClient.getInstance().selectRightAsync(0, AuthConfig.authCode16, new PhoneAuthResponseCallback(this, phoneBean));
        }
    }
}

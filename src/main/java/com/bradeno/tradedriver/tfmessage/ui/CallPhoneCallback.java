/*
 * When a phone lookup for a conversation succeeds, records the call and then asks AuthClient
 * asynchronously whether the user holds the authCode16 right. A failed lookup only shows its
 * message as a toast.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationCallPhone;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;

class CallPhoneCallback extends ResultHandler {
	final ChatActivity activity;

	CallPhoneCallback(ChatActivity activity, Object object) {
		super(object);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		ConversationCallPhone ct = (ConversationCallPhone) result;
		// Saves a call record with the other party's id, phone and name, the code "07" and the
		// conversation role. The result must be a ConversationCallPhone or the cast throws.
		CallRecordManager.getInstance().saveCallInfo(ct.getPhoneBean().getFrompartyid(), ct.getPhoneBean().getPhone(), null, ct.getPhoneBean().getFromrealname(), "07",
				ct.getRole(), null);
		// The listener carries this callback and the lookup result so that the UI-thread task can
		// reach both.
		AuthClient.getInstance().selectRightAsync(0, AuthConfig.authCode16, new CallPhoneAuthListener(this, ct));
	}

	@Override
	public final void onFailure(int status, String msg) {
		AppUtil.showToast(activity, msg);
	}
}

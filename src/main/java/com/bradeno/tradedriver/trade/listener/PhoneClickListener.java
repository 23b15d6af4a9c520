package com.bradeno.tradedriver.trade.listener;

import com.bradeno.tradedriver.trade.callback.PhoneCallback;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;

/**
 * A goods list screen that calls shippers: the phone tapped on a row (the list adapter's
 * PhoneCallback reports it here), the number to dial, a free call, and the call type chosen.
 */
public interface PhoneClickListener extends PhoneCallback {

    void onPhoneClick(PhoneBean phoneCall);

    void onCallRequested(String callee, String topartyId, String tooperatorId, String realName, String address);

    void onDial(int contactWay, String topartyId, String realName, String phone, String sourceId, String address);

    void onFreeCall(String callee, String topartyId, String tooperatorId, String realName);

    void onCallTypeSelected(boolean isOpenFreeCall);

    @Override
    default void onPhoneSelected(PhoneBean phone) {
        onPhoneClick(phone);
    }
}

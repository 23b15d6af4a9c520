package com.bradeno.tradedriver.trade.listener;

/**
 * What the waybill detail hears about its trade: the driver cancels it, and the call to the
 * shipper is requested, recorded, chosen (free or normal), answered with a number, fails or ends.
 */
public interface TradeListener {

    void cancelTrade();

    void onCallFinished(String callid, String number, int direction, String frompartyid);

    void onCallRequested(String source, String topartyid, String tooperatorid, String topartyname);

    void onCallRecorded(String callid, String number, String fromrealname, String frompartyid, String fromoperatorid);

    void onCallTypeChosen(boolean normal);

    void startCall(String callee, String topartyid, String tooperatorid, String name);

    void onCallFailed(String callid, String reason);

    void onPhoneNumberResult(int resultCode, String recordType, String msg, String callNumberValue, String countTime,
                             String phoneType);
}

package com.bradeno.tradedriver.trade.listener;

/**
 * What a screen that deals with a shipper (goods detail, shipper profile, chat) hears about the
 * party and the call to it: a login is needed, the login form was sent, the operator to call and
 * the call itself, and the outcome of a payment. Each screen takes only the events it shows, so
 * every event does nothing unless the screen overrides it.
 */
public interface PartyActionListener {

    default void onLoginRequired() {
    }

    default void onSubmitted(String username, String pwd, String permittedParty, String channelId, String userId) {
    }

    default void onOperatorInfo(int code, String operatorName, String operatorId, String phone, String tradeId,
                                String to) {
    }

    default void startCall(String callee, String toPartyId, String toOperatorId, String name) {
    }

    default void uploadCallStatistic(boolean haveRight) {
    }

    default void onCallTypeSelected(boolean freeCall) {
    }

    default void onCallEvent(String name, String number, String content, String extContent, String type) {
    }

    default void onCallResult(int error, String callNo, String callee, String name, String from, String fromName) {
    }

    default void closePage() {
    }

    default void onShortPoLiang() {
    }

    default void onPaySuccess(String orderId, String tradeId, String payChannel, String isPay, String info,
                              String bidAmount) {
    }

    default void onPayFailure(String msg, String title) {
    }

    default void onConfimFinished() {
    }

    default void onFailure() {
    }
}

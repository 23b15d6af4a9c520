package com.bradeno.tradedriver.contact.listener;

import com.bradeno.tradedriver.contact.callback.ContactListener;

/**
 * A screen that dials a shipper from a phone picker (goods detail, shipper profile, goods lists,
 * waybill detail). The picker reports the dial through ContactListener; a screen takes only the
 * reports it shows, so each report does nothing unless the screen overrides it.
 */
public interface CallActionListener extends ContactListener {

    @Override
    default void onLoadingChanged(boolean loading) {
    }

    @Override
    default void onContactLoaded(int contactId, String msgId, String content, String careate_date, String status, String remark) {
    }

    @Override
    default void onRequestSent(String req, String resq, String t, String s, String u) {
    }

    @Override
    default void onMessageSent(String req, String resq, String t, String s) {
    }

    /** The call to a user was requested (its number, order and trade). */
    default void onRequestedCall(String userId, String userCallNum, String orderId, String tradeId) {
    }

    /** The call server connected the call. */
    default void onReceiveConnectMessage(String callId, int requestNum, int tier, String requestIp, int requestPort) {
    }

    /** The call could not be placed. */
    default void onFailure() {
    }

    /** A row asked to call a shipper (number, party, operator, name). */
    default void onCall(String callee, String partyId, String operatorId, String name) {
    }

    /** The call server is dialling back (a callback call was set up). */
    default void onDialBack(String name, String callee, String partyId, String operatorId, String status) {
    }

    /** The result of a dial request of the given type. */
    default void onDialResult(int requestType, String name, String callee, String partyId, String operatorId, String status) {
    }

    /** A call started or ended. */
    default void onCallStateChanged(boolean calling) {
    }
}

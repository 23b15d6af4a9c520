package com.business.model;

import basic.ProtbufClient;

/**
 * Receives every decoded batch of push messages before notifications are shown; false stops the
 * batch's delivery.
 */
public interface MessageProcessor {

    boolean handlePushMessages(ProtbufClient.Msgs msgs);
}

package com.bradeno.pratylibrary.iview;

/**
 * Receives the party's certification data for a host screen (TFPartyClient.bindPartyView).
 */
public interface PartyViewCallback extends ResponseCallback {
}

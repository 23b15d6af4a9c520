/*
 * Pairs a card with its parameter object. Both start null, are set independently, and are stored
 * by reference.
 */
package com.garvimex.mobile.etcsdk.entity;

public class EtcCardInfo {
	private EtcCard card;
	private EtcCardParam cardParam;
	public EtcCard getCard() {
		return card;
	}

	public void setCard(EtcCard card) {
		this.card = card;
	}

	public EtcCardParam getCardParam() {
		return cardParam;
	}

	public void setCardParam(EtcCardParam cardParam) {
		this.cardParam = cardParam;
	}
}

package com.garvimex.mobile.etcsdk.entity;

/**
 * An ETC card of EtcCardInfo; no caller reads its fields.
 */
public class EtcCard {
}

package com.garvimex.mobile.etcsdk.entity;

/**
 * The parameters of an ETC card of EtcCardInfo; no caller reads its fields.
 */
public class EtcCardParam {
}

/*
 * Holds constants only: string keys shared between screens, grouped by feature, and small fixed
 * int arrays. Senders and receivers match keys by their string value, not by constant name.
 * Changing a value therefore breaks any code that still uses the old text.
 */
package com.bradeno.tradedriver.trade.utils;

public class IntentKeys {

    public static final String KEY_TYPE_STRING = "keyTypeString";
    public static final String TEXT_NUMBER = "textNumber";
    public static final String SECTION_SHOW = "sectionShow";

    /*********************************************
     * 电子回单相关
     **********************************************/
    public static final String FROM_PARTY_ID = "fromPartyId";
    public static final String GOODS_SOURCE_ID = "goodsSourceId";
    public static final String ONLY_CODE = "onlyCode";
    /**
     * Lookups match the exact text "elctronicproofinfo", so this value has to stay identical on
     * both the sending and the reading side.
     */
    public static final String ELECTRONIC_PROOF_INFO = "elctronicproofinfo";
    public static final String FROM_FLAG = "fromflag";
    public static final String GOODS_DETAIL = "goodsdetail";
    public static final String WAYBILL_CREATE = "waybillcreate";
    public static final String ELECTRONIC_PROOF_EXISTED = "electronicproofexisted";

    /**
     * 开始
     */
    public static final String START = "start";
    /**
     * 结束
     */
    public static final String END = "end";

    /**
     * 起点坐标
     */
    public static final String FROM_LONG = "fromLong";
    /**
     * Pairs with FROM_LONG; the start point travels as two separate values.
     */
    public static final String FROM_LAT = "fromLat";
    /**
     * 终点坐标
     */
    public static final String TO_LONG = "toLong";
    /**
     * Pairs with TO_LONG for the end point.
     */
    public static final String TO_LAT = "toLat";


    /**
     * Each value repeats its constant name in lower case.
     */
    public static final String TRADE_ATTENTIONLINE_SINGLE = "trade_attentionline_single";
    public static final String TRADE_GOODSLIST_SWITCH = "trade_goodslist_switch";
    public static final String TRADE_GOODS_DETAIL = "trade_goods_detail";
    public static final String TRADE_BILL_DETAIL = "trade_bill_detail";
    public static final String TRADE_BILL_LIST = "trade_bill_list";
    public static final String TRADE_FINISH_SHIPMENT = "trade_finish_shipment";
    public static final String TRADE_FINISH_UNLOAD = "trade_finish_unload";
    public static final String TRADE_ADD_ATTENTIONLINE = "trade_add_attentionline";
    public static final String TRADE_PUBLISH_EMPTY_CAR = "trade_publish_empty_car";
    public static final String TRADE_PAY_AFTER_CONFIRM = "trade_pay_after_confirm";
    public static final String WALLET_REQUEST_TIME = "wallet_request_time";


    /**
     * final fixes only the array reference. The elements can still be changed, and all callers
     * share this one array.
     */
    public static final int[] VALUES_1_TO_4 = new int[]{1, 2, 3, 4};

    public static final int[] VALUES_1_TO_3 = new int[]{1, 2, 3};

    public static final int[] VALUES_1_TO_2 = new int[]{1, 2};
}

/*
 * Holds the names of the keys under which the app stores settings, guide flags, empty-car form
 * history and push timings, and passes reads and writes through to SharedPrefs. The wrappers don't
 * check that a key is one of these constants. put and putString write through the same
 * SharedPrefs.putString call, and get and getString read through the same SharedPrefs.getString
 * call, so a value written with either one of a pair can be read with either one.
 */
package com.bradeno.tradedriver.common.constants;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 程序的键值对 存储的key值
 */

public class PrefKeys {
    public static final String SELECT_LENGTH_TYPE_DOT = "SELECT_LENGTH_TYPE_DOT";
    public static final String CAR_LENGTH_OTHER = "CAR_LENGTH_OTHER";
    public static final String TPL_PARTY_ID = "tplpartyid";
    public static final String GOODS_VOICE = "GOODS_VOICE";
    public static final String TRADE_VOICE = "TRADE_VOICE";
    public static final String GOODS_START_TIME = "GOODS_START_TIME";
    public static final String GOODS_END_TIME = "GOODS_END_TIME";
    public static final String LINE_TRADE_PUSH_TIMES = "LINE_TRADE_PUSH_TIMES";

    public static final String REFRESH_LAST_DATE = "REFRESH_LAST_DATE";
    //app启动时间
    public static final String ONSTART_PUSH_TIME = "ONSTART_PUSH_TIME";
    //指引页面
    public static final String IS_GUIDE_DISCOVER = "IS_GUIDE_DISCOVER";
    public static final String IS_GUIDE_GOODS_HOME = "IS_GUIDE_GOODS_HOME";

    //货源是否已经回报过
    public static final String IS_REPORT_GOOD = "IS_REPORT_GOOD";

    //是否设置 关注线路覆盖
    public static final String IS_ATTENTIONED_COVERED = "IS_ATTENTIONED_COVERED";

    /**
     * The stored key is the exact string value, lowercase here, not the constant's name. Any code
     * reading the value must use the constant or that exact string.
     */
    public static final String IS_GUIDE_LINE_FINISH = "is_guide_line_finish";
    public static final String IS_REQUEST_LBS_FINISH = "is_request_lbs_finish";
    public static final String IS_NEED_LBS_NOTIFY_ME = "is_need_lbs_notify_me";
    public static final String IS_FIRST_INTO_ME = "is_first_into_me";




    public static final String NUMBER_ATTENTION_LINE = "NUMBER_ATTENTION_LINE";

    /**
     * GOODS_SOURCE_ID and GOODS_SOURCE_ID_FOR_PHONE are distinct keys, so a value written under
     * one is not seen under the other.
     */
    public static final String GOODS_SOURCE_ID = "GOODSSOURCEID";

    public static final String GOODS_SOURCE_ID_FOR_PHONE = "goodsSourceIdForPhone";

    public static final String IS_FIRST_IN_A_DAY = "isFirstInADay";

    public static final String UNLOAD_DES_TIME = "unload_des_time";
    public static final String UNLOAD_REQUEST_TIME = "unload_request_time";

    public static final String WAY_BILL_FIRST = "way_bill_first";

    /**
     * These four are not final, so other code can reassign them. Later reads and writes then use
     * the new key name, and values stored under the old name stay where they were.
     */
    public static String EMPTY_CAR_FIRST = "EMPTYCAR_FIRST";
    public static String EMPTY_CAR_START = "EMPTYCAR_START";
    public static String EMPTY_CAR_TYPE = "EMPTYCAR_TYPE";
    public static String EMPTY_CAR_LENGTH = "EMPTYCAR_LENGTH";
    public static final String STRONGPUSH_SAVE = "STRONGPUSH_SAVE";
    public static final String ATTENTION_LINE_ID = "ATTENTION_LINE_ID";
    //判断是否是自然日
    public static final String IS_A_NATURE_DAY = "IS_A_NATURE_Day";


    /**
     * Unlike the other keys, this value is computed. It is whatever PartyPrefs.getOperatorId
     * returns when PrefKeys is first loaded, and it does not follow later changes to that value
     * within the same process.
     */
    public static final String DEVICE_IDENTIFIER = PartyPrefs.getOperatorId();

    public static final String IS_GUIDE_MINE = "IS_GUIDE_MINE";
    public static final String IS_GUIDE_E_PROOF = "IS_GUIDE_E_PROOF";
    public static final String IS_READPOINT_CLICKED = "IS_READPOINT_CLICKED";

    /**
     * The empty-car publish form's last start site, destinations and car type and length.
     */
    public static final String START_SITE = "START_SITE";
    public static final String END_SITE_FIRST = "END_SITE_FIRST";
    public static final String END_SITE_SECOND = "END_SITE_SECOND";
    public static final String END_SITE_THIRD = "END_SITE_THIRD";
    /**
     * CAR_TYPE and CAR_LENGTH are separate keys from EMPTY_CAR_TYPE and EMPTY_CAR_LENGTH above, so
     * each pair keeps its own values.
     */
    public static final String CAR_TYPE = "CAR_TYPE";
    public static final String CAR_LENGTH = "CAR_LENGTH";
    // 发布空车时选过的目的地，逗号分隔
    public static final String END_PLACE_HISTORY = "END_PLACE_HISTORY";

    /**
     * The values under these keys live in the app's shared preferences (SharedPrefs).
     */
    public static void putString(String key, String value) {
        SharedPrefs.putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return SharedPrefs.getString(key, defValue);
    }

    /**
     * Same write as putString under another name, so getString and get both read back what this
     * stores.
     */
    public static void put(String key, String value) {
        SharedPrefs.putString(key, value);
    }

    public static String get(String key, String defValue) {
        return SharedPrefs.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPrefs.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SharedPrefs.getBoolean(key, defValue);
    }
}

package com.bradeno.tradedriver.mytrade.util;

import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

/** Checks on the driver's permission information before goods and their shippers are shown. */
public class GoodsDetailOpener {

    private GoodsDetailOpener() {
    }

    /** True when the ID card, driving licence and vehicle licence (sfzrz, jszrz, xszrz) are all 已认证. */
    public static boolean checkPermission(JSONObject permission) {
        for (String item : new String[]{"sfzrz", "jszrz", "xszrz"}) {
            if (!"已认证".equals(JsonUtil.getString(permission, item))) {
                return false;
            }
        }
        return true;
    }
}

package com.bradeno.tradedriver.mytrade.util;

import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Helpers of the older goods screens around a driver's business permission (the
 * identification.selectDriverBusinessPermission answer, or its copy cached as "permissionInfo").
 */
public class GoodsDetailOpener {

    private static final String CERTIFIED = "已认证";

    /**
     * A member is a driver whose ID card (sfzrz), driving licence (jszrz) and vehicle licence
     * (xszrz) are all certified; a trial (yphsyxk) alone does not make a member.
     */
    public static boolean isMember(JSONObject permission) {
        return permission != null && CERTIFIED.equals(JsonUtil.getString(permission, "sfzrz"))
                && CERTIFIED.equals(JsonUtil.getString(permission, "jszrz"))
                && CERTIFIED.equals(JsonUtil.getString(permission, "xszrz"));
    }
}

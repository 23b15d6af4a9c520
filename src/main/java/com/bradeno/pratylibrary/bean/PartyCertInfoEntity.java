/*
 * A certification summary with getters only, filled when parsed. Every field is a string,
 * including the levels and flags, so callers compare text and not numbers.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 会员的认证概况：真实头像认证状态（zstxrz）与头像地址、真实姓名、会员名、会员等级、登录风险等级和手机号绑定
 */
public class PartyCertInfoEntity implements Serializable {
    /**
     * Kept as the server's status text; nothing here maps it to a fixed set of values.
     */
    private String zstxrz;
    private String url;
    private String realname;
    private String partyname;
    /**
     * A string, not a number, so ordering levels needs explicit parsing by the caller.
     */
    private String accountlevel;
    private String loginlevel;
    private String mobilenumber;
    private String mobilenumberisactive;

    public String getZstxrz() {
        return zstxrz;
    }

    public String getUrl() {
        return url;
    }

    public String getRealname() {
        return realname;
    }

    public String getPartyname() {
        return partyname;
    }

    public String getAccountlevel() {
        return accountlevel;
    }

    /**
     * 登录风险等级
     */
    public String getLoginlevel() {
        return loginlevel;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    /**
     * "1" when the mobile number is bound (verified)
     */
    public String getMobilenumberisactive() {
        return mobilenumberisactive;
    }
}

package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 会员的认证概况：真实头像认证状态（zstxrz）与头像地址、真实姓名、会员名和会员等级
 */
public class PartyCertInfoEntity implements Serializable {
    private String zstxrz;
    private String url;
    private String realname;
    private String partyname;
    private String accountlevel;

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
}

package com.bradeno.tradedriver.contact.entity;

import java.io.Serializable;

/**
 * 陌生人信息
 */

public class StrangerUserInfocsEntity implements Serializable {
    /**
     * Both counts are held as strings, exactly as they arrive.
     */
    public String followedcount;//被关注数
    public String followercount;//关注
    public boolean isfollowed;//true已关注 false 未关注
    public String relationshipid;
    public String remark;//备注
}

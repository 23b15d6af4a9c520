package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 会员的一张认证图片（partyimagecs 返回的一项）
 */
public class PartyImageEntity implements Serializable {
}

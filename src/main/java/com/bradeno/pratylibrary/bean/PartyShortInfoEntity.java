package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 按关键字查到的会员概况
 */
public class PartyShortInfoEntity implements Serializable {
}

/*
 * Two image paths with getters only; either one is null unless parsing or deserialization sets it.
 */
package com.bradeno.pratylibrary.bean;

import java.io.Serializable;

/**
 * 身份证正面（sfz）和反面（sfzfm）图片的本地路径
 */
public class IDCardPicEntity implements Serializable {

    private String sfzPath;
    private String sfzfmPath;

    public String getSfzPath() {
        return sfzPath;
    }

    public String getSfzfmPath() {
        return sfzfmPath;
    }
}

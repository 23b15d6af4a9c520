/*
 * Carries one merchant image address as text, read only through getUrl.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 商户图片
 */
public class MerchantImageEntity extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Bundles what a merchant detail payload holds: a MerchantEntity, that merchant's coupons as
 * MerchantDetailCouponEntity items, and a ComboListEntity holding combos and a count.
 * MerchantDetailCoverComboResponse carries one of these as its data. Every field is null until its
 * setter is called.
 */
package com.bradeno.lbc.biz.lbcApi.merchantcs.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;
import com.bradeno.lbc.http.entity.MerchantDetailCouponEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;

import java.util.List;

public class MerchantDetailCoverComboEntity extends BaseEntity {
    private MerchantEntity merchant;
    @BeanJsonUtils.ItemType(elementClass = MerchantDetailCouponEntity.class)
    private List<MerchantDetailCouponEntity> merchantCouponList;
    /**
     * This is a single nested object rather than a list, so the combos and their count arrive
     * together in one ComboListEntity.
     */
    private ComboListEntity comboList;

    public MerchantEntity getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantEntity merchant) {
        this.merchant = merchant;
    }

    public List<MerchantDetailCouponEntity> getMerchantCouponList() {
        return merchantCouponList;
    }

    public void setMerchantCouponList(List<MerchantDetailCouponEntity> merchantCouponList) {
        this.merchantCouponList = merchantCouponList;
    }

    public ComboListEntity getComboList() {
        return comboList;
    }

    public void setComboList(ComboListEntity comboList) {
        this.comboList = comboList;
    }
}

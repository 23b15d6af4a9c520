/*
 * Pairs one brand zone with its merchant list, and both are read-only.
 */
package com.bradeno.lbc.biz.lbcApi.brandzonecs.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import java.util.List;

/**
 * 品牌专区和它的商户
 */
public class BrandZoneAndMerchantListItemEntity extends BaseEntity {
    private BrandZoneListItemEntity brandZone;
    /**
     * Names MerchantEntity as the list's element class, which the erased List type cannot supply
     * at run time.
     */
    @BeanJsonUtils.ListElement(entityClass = MerchantEntity.class)
    private List<MerchantEntity> merchantList;

    public BrandZoneListItemEntity getBrandZone() {
        return brandZone;
    }

    public List<MerchantEntity> getMerchantList() {
        return merchantList;
    }
}

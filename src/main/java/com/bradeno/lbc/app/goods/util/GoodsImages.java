/*
 * Both helpers return the first image entity whose type is "1", compared without case. The first
 * helper returns that entity's view URL and the second returns the entity itself. A null list, an
 * empty list or a list with no match gives "" from the first helper and null from the second.
 */
package com.bradeno.lbc.app.goods.util;

import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsImageEntity;

import java.util.List;

public class GoodsImages {

    public static String getFirstImageUrl(List<GoodsImageEntity> imageEntities) {

        if (imageEntities == null || imageEntities.isEmpty()) {
            return "";
        }

        for (GoodsImageEntity entity : imageEntities) {
            // Calling equalsIgnoreCase on the literal means a null image type simply fails to
            // match, but a null element in the list would still throw.
            if ("1".equalsIgnoreCase(entity.getGoodsImagetype())) {
                return entity.getViewGoodsImageUrl();
            }
        }
        return "";
    }

    public static GoodsImageEntity findFirstImage(List<GoodsImageEntity> imageEntities) {

        if (imageEntities == null || imageEntities.isEmpty()) {
            return null;
        }

        for (GoodsImageEntity entity : imageEntities) {
            if ("1".equalsIgnoreCase(entity.getGoodsImagetype())) {
                return entity;
            }
        }
        return null;
    }

}

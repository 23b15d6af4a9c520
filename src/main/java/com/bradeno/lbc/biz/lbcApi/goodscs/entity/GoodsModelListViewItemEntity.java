/*
 * Groups up to two GoodsModelEntity slots with a size count and a canAdd flag, each set
 * independently through its own getter and setter.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

public class GoodsModelListViewItemEntity extends BaseEntity {


    private int size;
    /**
     * canAdd starts as true and size as 0, and neither changes when modelEntity1 or modelEntity2
     * is set, so callers must keep them in step.
     */
    private boolean canAdd = true;
    private GoodsModelEntity modelEntity1;
    private GoodsModelEntity modelEntity2;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public GoodsModelEntity getModelEntity1() {
        return modelEntity1;
    }

    public void setModelEntity1(GoodsModelEntity modelEntity1) {
        this.modelEntity1 = modelEntity1;
    }

    public GoodsModelEntity getModelEntity2() {
        return modelEntity2;
    }

    public void setModelEntity2(GoodsModelEntity modelEntity2) {
        this.modelEntity2 = modelEntity2;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }
}

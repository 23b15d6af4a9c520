/*
 * Lets a goods-type choice travel in an Android Parcel. writeToParcel writes the code string and
 * then the GoodsType as a Serializable, and the Parcel constructor reads them back in that order.
 */
package com.bradeno.lujinginsurance.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsTypeWrapper implements Parcelable {

    /**
     * 保险选择货品类型的界面返回编码
     */
    private String goodsTypeCode;

    /**
     * 包含货品类型的编码
     */
    private GoodsType goodsType;

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public GoodsTypeWrapper() {
    }

    /**
     * Reads must follow the write order in writeToParcel exactly; a field added or moved on only
     * one side shifts every later read.
     */
    protected GoodsTypeWrapper(Parcel in) {
        goodsTypeCode = in.readString();
        goodsType = (GoodsType) in.readSerializable();
    }


    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so this field's
     * name must stay unchanged.
     */
    public static final Creator<GoodsTypeWrapper> CREATOR = new GoodsTypeWrapperCreator();

    public GoodsType getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(GoodsType goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsTypeCode);
        dest.writeSerializable(goodsType);
    }

}

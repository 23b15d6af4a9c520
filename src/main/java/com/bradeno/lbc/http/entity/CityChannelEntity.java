/*
 * Holds two typed lists for a city channel: seller classes and city parks. Each list field carries
 * a BeanJsonUtils.ListItem annotation that names its element class, because a List's generic
 * element type is erased at runtime. The accessors store and return the lists by reference, and
 * both lists are null until set.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseEntity;

import java.util.List;

public class CityChannelEntity extends BaseEntity {

    @BeanJsonUtils.ListItem(clazz= SellerClassEntity.class)
    private List<SellerClassEntity> sellerClassList;

    public List<SellerClassEntity> getSellerClassList() {
        return sellerClassList;
    }

    public void setSellerClassList(List<SellerClassEntity> sellerClassList) {
        this.sellerClassList = sellerClassList;
    }

    /**
     * cityParkList : [{"cityparkid":"a6059878-9868-46f3-8fdf-b718d663ad75","startdate":"/Date(1475505686000)/","providecityid":"7217","parkid":"074342b7-edca-4f8c-ab69-e8a2ede6d6b0","enddate":"/Date(1478812800000)/","status":"0","parkname":"广州白云机场"}]
     */

    @BeanJsonUtils.ListItem(clazz= CityParkEntity.class)
    private List<CityParkEntity> cityParkList;

    public List<CityParkEntity> getCityParkList() {
        return cityParkList;
    }

    public void setCityParkList(List<CityParkEntity> cityParkList) {
        this.cityParkList = cityParkList;
    }
}

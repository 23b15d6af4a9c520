/*
 * Response body that adds to BaseResponse a data list of ShippingAddressEntity records.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.HttpSerializer;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 发货地/收货地 地址
 */
public class ShippingAddressResponse extends BaseResponse {
    /**
     * The annotation names the element class that HttpSerializer uses for each entry of data.
     */
    @HttpSerializer.ListItemType(itemClass = ShippingAddressEntity.class)
    private List<ShippingAddressEntity> data;

    public List<ShippingAddressEntity> getData() {
        return data;
    }

    public void setData(List<ShippingAddressEntity> data) {
        this.data = data;
    }
}

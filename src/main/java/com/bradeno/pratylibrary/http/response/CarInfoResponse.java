/*
 * Wraps a CarInfoEntity as the data payload of a BaseResponse, read and written through a plain
 * getter and setter.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.CarInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

public class CarInfoResponse extends BaseResponse {
    private CarInfoEntity data;

    public CarInfoEntity getData() {
        return data;
    }

    public void setData(CarInfoEntity data) {
        this.data = data;
    }
}

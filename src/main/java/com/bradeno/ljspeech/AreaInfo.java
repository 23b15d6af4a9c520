/*
 * Holds a province, city and district picked out of a spoken address, kept Serializable, with each
 * field starting as an empty string. The getters and setters store and return the values, except
 * that getProvince hides "全国", and toString joins the non-empty parts with "-".
 */
package com.bradeno.ljspeech;

import android.text.TextUtils;

import java.io.Serializable;

public class AreaInfo implements Serializable {
    /**
     * 自定义添加一个类用于处理语音匹配地址后 返回的结果
     */
    private static final long serialVersionUID = 1L;
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * Returns "" when the stored province is "全国", while toString still reads the raw field.
     */
    public String getProvince() {
        return "全国".equals(province) ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * 重写toString方法,按"省-市-区"拼接地址,为空时返回"全国"
     */
    @Override
    public String toString() {
        String address = "";
        // An empty province gives "全国" whatever the city and district hold.
        if (!"".equals(province)) {
            address = province;
            // The city is left out when it is empty, "市辖县区", or names one of the four
            // municipalities, so "北京市","北京市","朝阳区" gives "北京市-朝阳区", while "江苏省","南京市","鼓楼区" gives
            // all three parts.
            if (!("".equals(city) || "市辖县区".equals(city) || city.contains("上海") || city.contains("北京") || city.contains("重庆") || city.contains("天津"))) {
                if (!TextUtils.isEmpty(address)) {
                    address += "-" + city;
                } else {
                    address += city;
                }
            }
            if (!"".equals(district)) {
                if (!TextUtils.isEmpty(address)) {
                    address += "-" + district;
                } else {
                    address += district;
                }
            }

        }
        return address.equals("") ? "全国" : address;
    }
}

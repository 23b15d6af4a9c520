/*
 * Holds one car-insurance product read from JSON, its list of premium or payout options, and
 * whether the user has selected it. The display text defaultDisplayQuota and the isSelect flag are
 * kept in step. The setter derives isSelect from the text. The getter can rewrite both fields, so
 * reading it can change isSelect.
 */
package com.bradeno.lujinginsurance.business.entity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

public class CarInsurance implements Serializable {

    private String description; // 描述
    private String displayname; // 显示名称
    private String insuranceproductid; // 车险产品Id
    private String type; // 车险产品类型

    /**
     * Names the element class for BeanJsonUtils, because the list's generic type is erased at
     * runtime.
     */
    @BeanJsonUtils.ListItem(itemClass = CarInsuranceQuota.class)
    private List<CarInsuranceQuota> items; // 保费或赔付额

    private String defaultDisplayQuota; // 默认保费或者显示额度

    private boolean isSelect; // 是否选择该保险

    private CarInsuranceQuota selectCarInsuranceQuota; // 用户选择的保费或者赔付额

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getInsuranceproductid() {
        return insuranceproductid;
    }

    public void setInsuranceproductid(String insuranceproductid) {
        this.insuranceproductid = insuranceproductid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CarInsuranceQuota> getItems() {
        return items;
    }

    public void setItems(List<CarInsuranceQuota> items) {
        this.items = items;
    }

    /**
     * A product with type "1" and id "1" is forced to "投保" and selected on every read, and any
     * stored value is overwritten. Otherwise a null or empty value becomes "未投保" and the product
     * is deselected. Any other stored text is returned unchanged, and isSelect is left as it is.
     * Example: type "2" with a null value returns "未投保", and isSelect becomes false.
     */
    public String getDefaultDisplayQuota() {
        if ("1".equals(type) && "1".equals(insuranceproductid)) {
            defaultDisplayQuota = "投保";
            isSelect = true;
        } else if (TextUtils.isEmpty(defaultDisplayQuota)) {
            defaultDisplayQuota = "未投保";
            isSelect = false;
        }
        return defaultDisplayQuota;
    }

    /**
     * Any text other than exactly "未投保" marks the product selected, including null or "". For
     * example, setDefaultDisplayQuota(null) sets isSelect to true. A later getDefaultDisplayQuota
     * then replaces the null with "未投保" and clears the flag.
     */
    public void setDefaultDisplayQuota(String defaultDisplayQuota) {
        if (!"未投保".equals(defaultDisplayQuota)) {
            isSelect = true;
        } else {
            isSelect = false;
        }
        this.defaultDisplayQuota = defaultDisplayQuota;
    }

    public CarInsuranceQuota getSelectCarInsuranceQuota() {
        return selectCarInsuranceQuota;
    }

    public void setSelectCarInsuranceQuota(CarInsuranceQuota selectCarInsuranceQuota) {
        this.selectCarInsuranceQuota = selectCarInsuranceQuota;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Changes only the flag and leaves defaultDisplayQuota alone. The two can disagree until the
     * next call to setDefaultDisplayQuota or getDefaultDisplayQuota.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

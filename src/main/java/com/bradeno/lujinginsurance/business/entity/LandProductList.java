package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One insurance type together with its product list. No serialVersionUID is declared, so the
 * derived one changes with any field change.
 */
public class LandProductList implements Serializable{
    /***险别类型*/
    private String insurancetype;
    private String insurancetypestr;
    /**
     * Keep elementClass equal to LandProductListInfo, the list's element type.
     */
    @BeanJsonUtils.ListItem(elementClass = LandProductListInfo.class)
    private List<LandProductListInfo> productlist;

    /**
     * @return  insurancetype
     */
    public String getInsurancetype() {
        return insurancetype;
    }

    /**
     * @param insurancetype 要设置的 insurancetype
     */
    public void setInsurancetype(String insurancetype) {
        this.insurancetype = insurancetype;
    }

    /**
     * @return  insurancetypestr
     */
    public String getInsurancetypestr() {
        return insurancetypestr;
    }

    /**
     * @param insurancetypestr 要设置的 insurancetypestr
     */
    public void setInsurancetypestr(String insurancetypestr) {
        this.insurancetypestr = insurancetypestr;
    }

    /**
     * @return  productlist
     */
    public List<LandProductListInfo> getProductlist() {
        // Returns the stored list, not a copy, so edits made by a caller show up here.
        return productlist;
    }

    /**
     * @param productlist 要设置的 productlist
     */
    public void setProductlist(List<LandProductListInfo> productlist) {
        this.productlist = productlist;
    }


}

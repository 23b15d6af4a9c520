/*
 * Describes one goods category with a rate, a type code, and a name, dictionary id, parent id and
 * parent flag, on top of whatever Info supplies. The category travels between screens inside
 * GoodsTypeWrapper.
 */
package com.bradeno.lujinginsurance.business.entity;

public class GoodsType extends Info {

    private String rate;

    /**货品类型*/
    private String goodstypecode;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getGoodstypecode() {
        return goodstypecode;
    }

    public void setGoodstypecode(String goodstypecode) {
        this.goodstypecode = goodstypecode;
    }

    /**
     * These four fields have package access, so classes in this package can read or write them
     * without the accessors; isParent is a String, not a boolean.
     */
    String name;
    String systemDictId;
    String parentId;
    String isParent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSystemDictId() {
        return systemDictId;
    }

    public void setSystemDictId(String systemDictId) {
        this.systemDictId = systemDictId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIsParent() {
        return isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

}

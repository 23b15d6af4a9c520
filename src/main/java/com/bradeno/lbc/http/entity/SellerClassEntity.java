/*
 * Holds one merchant category as strings behind plain get/set pairs with no checks: id, type code,
 * name and description, display name, two icon addresses, two interface flags, a sort key, and
 * create and update dates.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 商家分类实体
 */
public class SellerClassEntity extends BaseEntity implements Serializable {
    /**
     * The id and classcode are separate identifiers, and neither is derived from the other.
     */
    private String sellerclassid; //商家分类id
    private String classcode; // 本地生活商家类型编码
    private String classname; // 商家类型名称
    private String classdesc; // 商家类型描述
    private String name; // 名字
    /**
     * imgurl and viewimgurl are independent; setting one leaves the other unchanged.
     */
    private String imgurl; // 图标地址
    private String viewimgurl; // 查看图标地址
    /**
     * Both flags are strings. Callers compare their text and treat null as unset.
     */
    private String isuselocallife; // 是否使用本地生活接口
    private String isuserebate; // 是否使用返利接口
    /**
     * Kept as text, so a string comparison puts "10" before "9". Sort numerically only after
     * parsing, and handle null.
     */
    private String sort; // 排序
    private String inputdate; //创建时间
    private String updatedate; //修改时间

    public String getClasscode() {
        return classcode;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public String getClassdesc() {
        return classdesc;
    }

    public void setClassdesc(String classdesc) {
        this.classdesc = classdesc;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getIsuselocallife() {
        return isuselocallife;
    }

    public void setIsuselocallife(String isuselocallife) {
        this.isuselocallife = isuselocallife;
    }

    public String getIsuserebate() {
        return isuserebate;
    }

    public void setIsuserebate(String isuserebate) {
        this.isuserebate = isuserebate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSellerclassid() {
        return sellerclassid;
    }

    public void setSellerclassid(String sellerclassid) {
        this.sellerclassid = sellerclassid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getViewimgurl() {
        return viewimgurl;
    }

    public void setViewimgurl(String viewimgurl) {
        this.viewimgurl = viewimgurl;
    }
}

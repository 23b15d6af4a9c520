/*
 * Maps the short names of China's provinces, autonomous regions and municipalities to their full
 * official names, all filled once in the constructor; for example get("广东") returns "广东省" and
 * get("新疆") returns "新疆维吾尔自治区". As a plain HashMap, a key that is not listed gives null, and
 * callers can still add or overwrite entries.
 */
package com.bradeno.tradedriver.trade.utils;

import java.util.HashMap;

final class ProvinceFullNameMap extends HashMap<String, String> {
    ProvinceFullNameMap() {
        this.put("新疆", "新疆维吾尔自治区");
        this.put("西藏", "西藏自治区");
        this.put("内蒙古", "内蒙古自治区");
        this.put("宁夏", "宁夏回族自治区");
        this.put("广西", "广西壮族自治区");
        this.put("北京", "北京市");
        this.put("天津", "天津市");
        this.put("河北", "河北省");
        this.put("山西", "山西省");
        this.put("辽宁", "辽宁省");
        this.put("吉林", "吉林省");
        this.put("黑龙江", "黑龙江省");
        this.put("上海", "上海市");
        this.put("江苏", "江苏省");
        this.put("浙江", "浙江省");
        this.put("安徽", "安徽省");
        this.put("福建", "福建省");
        this.put("江西", "江西省");
        this.put("山东", "山东省");
        this.put("河南", "河南省");
        this.put("湖北", "湖北省");
        this.put("湖南", "湖南省");
        this.put("广东", "广东省");
        this.put("海南", "海南省");
        this.put("重庆", "重庆市");
        this.put("四川", "四川省");
        this.put("贵州", "贵州省");
        this.put("云南", "云南省");
        this.put("陕西", "陕西省");
        this.put("甘肃", "甘肃省");
        this.put("青海", "青海省");
    }
}

/*
 * A HashMap filled at construction with 31 province-level short names and their full names. get
 * returns null for a full name or any unlisted region.
 */
package com.bradeno.tradedriver.trade.utils;

import java.util.HashMap;

/**
 * Map的扩充。
 */
final class ProvinceFullNameMap2 extends HashMap<String, String>
{
    /**
     * Keys are short region names and values are full official names.
     */
    ProvinceFullNameMap2()
    {
        // The autonomous regions come first, because their full names are not just the short name
        // plus 省 or 市; for example 新疆 maps to 新疆维吾尔自治区.
        put("新疆", "新疆维吾尔自治区");
        put("西藏", "西藏自治区");
        put("内蒙古", "内蒙古自治区");
        put("宁夏", "宁夏回族自治区");
        put("广西", "广西壮族自治区");

        // The remaining entries add 市 for the four municipalities and 省 for the provinces.
        put("北京", "北京市");
        put("天津", "天津市");
        put("河北", "河北省");
        put("山西", "山西省");
        put("辽宁", "辽宁省");
        put("吉林", "吉林省");
        put("黑龙江", "黑龙江省");
        put("上海", "上海市");
        put("江苏", "江苏省");
        put("浙江", "浙江省");
        put("安徽", "安徽省");
        put("福建", "福建省");
        put("江西", "江西省");
        put("山东", "山东省");
        put("河南", "河南省");
        put("湖北", "湖北省");
        put("湖南", "湖南省");
        put("广东", "广东省");
        put("海南", "海南省");
        put("重庆", "重庆市");
        put("四川", "四川省");
        put("贵州", "贵州省");
        put("云南", "云南省");
        put("陕西", "陕西省");
        put("甘肃", "甘肃省");
        put("青海", "青海省");
    }
}

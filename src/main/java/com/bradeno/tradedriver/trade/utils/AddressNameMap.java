package com.bradeno.tradedriver.trade.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's names for the places a location fix reports, where dropping the suffix (省, 市) does
 * not give them: the autonomous regions and the special administrative regions. Cities and
 * districts keep the reported name, so their maps hold no entries unless one is added.
 */
public class AddressNameMap {

    public static final Map<String, String> provinceMap = new HashMap<String, String>();
    public static final Map<String, String> cityMap = new HashMap<String, String>();
    public static final Map<String, String> districtMap = new HashMap<String, String>();

    static {
        provinceMap.put("内蒙古自治区", "内蒙古");
        provinceMap.put("广西壮族自治区", "广西");
        provinceMap.put("西藏自治区", "西藏");
        provinceMap.put("宁夏回族自治区", "宁夏");
        provinceMap.put("新疆维吾尔自治区", "新疆");
        provinceMap.put("香港特别行政区", "香港");
        provinceMap.put("澳门特别行政区", "澳门");
    }
}

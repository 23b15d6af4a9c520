/*
 * Static lookup tables built once when the class loads; each maps a variant place name to the
 * short form the app uses, and a lookup is a plain map get. The tables are public and mutable
 * HashMaps shared across the process.
 */
package com.bradeno.baselib.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 地名别名表：把识别或输入得到的地名换成应用地址库使用的写法。没有收录的名称由调用方沿用原名。
 */
public class AreaAliasMap {

	/** 省级：自治区、特别行政区的全称与简称对应到应用使用的简称。 */
	public static final Map<String, String> provinceNames = new HashMap<String, String>();
	/** 市级别名。 */
	public static final Map<String, String> cityNames = new HashMap<String, String>();
	/** 区县级别名。 */
	public static final Map<String, String> districtNames = new HashMap<String, String>();

	static {
		// Each pair is the variant first and the short form second; both full official names and
		// partial forms point to the same value, so either spelling resolves.
		String[][] provinces = {
				{"内蒙古自治区", "内蒙古"}, {"内蒙", "内蒙古"},
				{"广西壮族自治区", "广西"}, {"广西壮族", "广西"},
				{"西藏自治区", "西藏"},
				{"宁夏回族自治区", "宁夏"}, {"宁夏回族", "宁夏"},
				{"新疆维吾尔自治区", "新疆"}, {"新疆维吾尔", "新疆"},
				{"香港特别行政区", "香港"}, {"澳门特别行政区", "澳门"}};
		for (String[] p : provinces) {
			provinceNames.put(p[0], p[1]);
		}
	}
}

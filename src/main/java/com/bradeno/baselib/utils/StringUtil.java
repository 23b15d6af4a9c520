/*
 * Small string helpers: emptiness checks that also treat the text "null" as empty, adding the
 * province part for the four municipalities, the index letter of a name via pinyin4j, and a route
 * title built from the finest non-empty place level at each end.
 */
package com.bradeno.baselib.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 字符串工具：判空、直辖市的省市补全、拼音首字母、线路标题。
 */
public class StringUtil {

	private static final String[] MUNICIPALITIES = {"北京", "天津", "上海", "重庆"};

	public static boolean isNotEmpty(String s) {
		// The text is trimmed before the checks, so null, "  " and " null " all count as empty.
		return s != null && s.trim().length() > 0 && !"null".equals(s.trim());
	}

	public static boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}

	/**
	 * 单个省级名称补全：直辖市（可带 "市"）返回 "北京-北京市" 这样的省-市两段，
	 * 其他名称与已含 "-" 的文本原样返回。
	 */
	public static String toProvinceCity(String name) {
		if (name == null || name.contains("-")) {
			return name == null ? "" : name;
		}
		// A trailing 市 is dropped only for the comparison, so both "上海" and "上海市" give "上海-上海市".
		String bare = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
		for (String m : MUNICIPALITIES) {
			if (m.equals(bare)) {
				return m + "-" + m + "市";
			}
		}
		return name;
	}

	/** 首字的拼音首字母（大写）；字母开头取该字母，其他为 "#"。 */
	public static String getFirstLetter(String text) {
		if (TextUtils.isEmpty(text)) {
			return "#";
		}
		// Whitespace-only text becomes a space, which has no pinyin and so ends as "#".
		char c = text.trim().length() == 0 ? ' ' : text.trim().charAt(0);
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
			return String.valueOf(c).toUpperCase();
		}
		try {
			// pinyin4j returns null for characters that are not Chinese; for a character with
			// several readings, the first reading is used.
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
				return pinyin[0].substring(0, 1).toUpperCase();
			}
		} catch (Exception e) {
			// 非汉字
		}
		return "#";
	}

	/** 线路标题：出发地与目的地各取最细的一级（区县、城市、省份），以 "-" 相连。 */
	public static String setTitle(String fromProvince, String fromCity, String fromRegion,
			String toProvince, String toCity, String toRegion) {
		// Example: an empty start region with city 杭州, and an end with no place at all, gives
		// "杭州-全国".
		return place(fromProvince, fromCity, fromRegion) + "-" + place(toProvince, toCity, toRegion);
	}

	private static String place(String province, String city, String region) {
		if (isNotEmpty(region)) {
			return region;
		}
		if (isNotEmpty(city)) {
			return city;
		}
		return isNotEmpty(province) ? province : "全国";
	}
}

/*
 * Converts a Chinese city name to a sortable uppercase pinyin string using pinyin4j. It works one
 * character at a time, taking the first reading of each character.
 */
package com.bradeno.lbc.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 城市名工具
 */
public class CityNameUtils {

    /**
     * 城市名的大写拼音（不带声调），如 "杭州市" 为 "HANGZHOUSHI"；非汉字原样保留，null 为 ""。
     */
    public static String toPinyin(String cityName) {
        if (cityName == null) {
            return "";
        }
        // A fresh format is built on every call, with uppercase letters and no tone marks, so the
        // output is plain A–Z for Chinese characters.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        for (char c : cityName.trim().toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for characters that are not Chinese. Those characters,
                // along with any character whose conversion throws, fall through to the else
                // branch and are appended unchanged.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyins = null;
            }
            if (pinyins != null && pinyins.length > 0) {
                // Characters with several readings always use the first one pinyin4j lists, so the
                // result can differ from the spoken name of a city.
                builder.append(pinyins[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}

/*
 * Turns Chinese text into uppercase pinyin with pinyin4j for sorting and indexing: toPinyin
 * converts a whole string and firstLetter gives a single index letter. A character counts as
 * Chinese only if it lies in the range U+4E00 to U+9FA5.
 */
package tf56.tradedriver.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	/**
	 * 将字符串中的中文转化为大写拼音,其他字符转为大写
	 */
	public static String toPinyin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		// Leading and trailing whitespace is dropped first, and a null input throws. Example: " a北
		// " becomes "ABEI".
		char[] input = inputString.trim().toCharArray();
		String output = "";

		try {
			for (int i = 0; i < input.length; i++) {
				if (java.lang.Character.toString(input[i]).matches(
						"[\\u4E00-\\u9FA5]+")) {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(
							input[i], format);
					// Only the first reading is used for a character that has several, and ü is
					// written as V.
					output += temp[0];
				} else
					output += java.lang.Character.toString(input[i])
							.toUpperCase();
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// On a format error the text converted up to that point is returned.
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * 返回首字符的大写字符，若为字母，返回其大写；若为中文，返回拼音首字母；其他符号，返回'#'
	 */
	public static String firstLetter(String ori) {
        // 取第一个字符
        String str = ori.substring(0, 1);
        String pyFirst = "";

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // Example: "北京" gives "B", "abc" gives "A", "1路" gives "#"; an empty string throws from
        // substring.
        if (str.matches("[\\u4E00-\\u9FA5]")) {
            try {
                pyFirst += PinyinHelper.toHanyuPinyinStringArray(
                        str.toCharArray()[0], format)[0].charAt(0);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        } else if (str.matches("[a-zA-Z]")) {
            pyFirst += str.toUpperCase();
        } else {
            pyFirst += "#";
        }
        return pyFirst;
    }

}

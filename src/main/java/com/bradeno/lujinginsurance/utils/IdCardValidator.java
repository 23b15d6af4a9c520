/*
 * Checks a 15- or 18-digit resident ID number for format, province prefix, birth year range, a
 * real birth date, the mod 11 check digit, and two excluded sequences. A 15-digit number is first
 * widened to 18 characters.
 */
package com.bradeno.lujinginsurance.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证号码校验：<br/><br/>
 * ^\d{17}(\d|x)$ 正则表达式匹配18位身份证号码（末位可为x）<br/> ^\d{15}$
 * 正则表达式匹配15位身份证号码<br/>
 */
public class IdCardValidator {
	/**
	 * Only the presence of a key is tested, so the province names themselves never affect the
	 * result.
	 */
	static Map<String, String> provinceNames = new ProvinceNameMap();

	/**
	 * 验证15位或18位身份证号码，15位号码先升为18位再校验
	 */
	public static boolean isValidIdCard(String idCard) {
		boolean match = false;
		// 判断第18位校验值
		// ∑(ai×Wi)(mod 11)验证公式
		int length = idCard.length(); //先记录原始长度，idCard之后会被转换。
		Pattern pattern18 = Pattern.compile("^\\d{17}(\\d|x)$");
		Pattern pattern15 = Pattern.compile("^\\d{15}$");
		Matcher match18 = pattern18.matcher(idCard);
		Matcher match15 = pattern15.matcher(idCard);
		// idCard must not be null. For 18 digits, only a lowercase 'x' is accepted as the last
		// character.
		if ((match18.matches() || match15.matches())) {
			if (provinceNames.get(idCard.substring(0, 2)) != null) { //校验省份编码
				if (length == 15) { //15位升18位。
					// Inserts "19" after the first six digits, so a 15-digit input becomes 6 + 2 +
					// 9 = 17 digits before a check character is appended.
					String sBirthday = "19" + idCard.substring(6, idCard.length());
					idCard = idCard.substring(0, 6) + sBirthday;
					List<Integer> arrInt = new ArrayList<Integer>();
					arrInt.addAll(Arrays.asList(Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(8),
						Integer.valueOf(5), Integer.valueOf(10), Integer.valueOf(9), Integer.valueOf(7),
						Integer.valueOf(3), Integer.valueOf(6), Integer.valueOf(1), Integer.valueOf(2),
						Integer.valueOf(4), Integer.valueOf(8), Integer.valueOf(5), Integer.valueOf(10),
						Integer.valueOf(9), Integer.valueOf(7)));
					// 各位数字分别乘上加权因子，再相加
					int sum = 0, j = 0, jyTotal = 16;
					// Walks positions 16 down to 0, so position 16 gets weight 2 and position 0
					// gets weight 7.
					while (jyTotal >= 0) {
						int k = Integer.parseInt(idCard.substring(jyTotal, jyTotal + 1));
						int s = arrInt.get(j).intValue() * k;
						sum = sum + s;
						j++;
						jyTotal--;
					}
					// parseInt(ai)*Wi
					// 以11为模
					int yu = sum % 11;
					// 以取模结果为下标在校验码数组中取出对应的校验码
					char[] chars = "10x98765432".toCharArray();
					// A remainder of 0 gives '1', 2 gives 'x' and 10 gives '2'.
					char verifyCode = chars[yu];
					idCard = idCard + verifyCode;
				}
				Integer birthYear = Integer.parseInt(idCard.substring(6, 10));
				// 出生年份须在1900到2078之间
				if (birthYear.intValue() >= 1900 && birthYear.intValue() <= 2078) {
					idCard = idCard.replace("x", "a");
					// Month and day are parsed to drop leading zeros, so "01" and "05" give
					// "-1-5", matching the unpadded form Calendar produces below.
					String sBirthday = idCard.substring(6, 10) + "-"
						+ Integer.parseInt(idCard.substring(10, 12)) + "-"
						+ Integer.parseInt(idCard.substring(12, 14));
					Date birthDate = new Date(sBirthday.replace("-", "/"));
					// 校验出生日期是否真实存在
					Calendar cal = Calendar.getInstance();
					cal.setTime(birthDate);
					boolean validDate = false;
					// An impossible day, such as day 30 of month 2, rolls over to another day, so
					// the rebuilt string differs and the number is rejected.
					if (sBirthday.equals(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal
						.get(Calendar.DAY_OF_MONTH))) {
						validDate = true;
					}
					else if (1986 <= cal.get(Calendar.YEAR) && cal.get(Calendar.YEAR) <= 1991 && sBirthday
						.equals(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal
							.get(Calendar.DAY_OF_MONTH))) {
						validDate = true;
					}
					if (validDate) {
						int s = 0;
						boolean good = false;
						int m = 17;
						// 按2^i mod 11加权求和，末位x已替换为a，按11进制计为10
						for (int i = m; i >= 0; i--) {
							// Weight 2^i mod 11 gives position 0 a weight of 7 and the last
							// position a weight of 1; a valid number's weighted sum is 1 mod 11.
							s += (Math.pow(2, i) % 11) * Integer.parseInt(idCard.substring(m - i, m - i + 1), 11);
						}
						good = s % 11 == 1;
						if (good) { // 排除已知的假号码
							List<String> big = new ArrayList<String>();
							big.addAll(Arrays.asList("11111119111111111", "12121219121212121"));
							for (int i = 0; i < big.size(); i++) {
								// A number containing either sequence anywhere is rejected, even
								// after passing every other check.
								if (idCard.indexOf(big.get(i)) != -1) {
									return false;
								}
							}
							match = true;
						}
					}
				}
			}
		}
		return match;
	}
}

/*
 * Sorts a mobile number into one of the class comment's operator codes by its first three digits.
 * A null or empty number returns 0 at once. Otherwise the three prefix lists are tried in order
 * and the first match decides.
 */
package com.bradeno.tradedriver.mine.account;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号运营商判断：1 移动，2 联通，3 电信，0 未知
 */

public class PhoneOperatorUtils {

	public static int getOperatorType(String phone) {
		int operaTorType = 0;
		if (!TextUtils.isEmpty(phone)) {
			Pattern chinaMobilePattern = Pattern
					.compile("^(134|135|136|137|138|139|150|151|152|157|158|159|182|183|184|187|188|147|178)[0-9]{8}");
			Pattern chinaUnicomPattern = Pattern
					.compile("^(130|131|132|155|156|185|186|176)[0-9]{8}");
			Pattern chinaTelecomPattern = Pattern
					.compile("^(133|153|189|180|181|177)[0-9]{8}");

			// matches() must cover the whole string, so the number must be exactly 11 digits. For
			// example 13812345678 gives 1, while 138123456789, or the same number with a +86
			// prefix, gives 0.
			boolean isChinaMobile = chinaMobilePattern.matcher(phone).matches();
			if (isChinaMobile) {
				operaTorType = 1;
			} else {
				boolean isChinaUnicom = chinaUnicomPattern.matcher(phone)
						.matches();
				if (isChinaUnicom) {
					operaTorType = 2;
				} else {
					boolean isChinaTelecom = chinaTelecomPattern.matcher(phone)
							.matches();
					if (isChinaTelecom) {
						operaTorType = 3;
					}
				}
			}
		}
		return operaTorType;
	}

}

/*
 * Carries an account's transaction limits and amounts as strings and parses itself from JSON
 * through EntityParseUtil. The fields are the single, daily, monthly and yearly limits, the used,
 * remaining and frozen amounts, the extra and last limits, and a status. Only the single, monthly,
 * yearly and frozen getters turn null into "0"; the others return null as stored.
 */
package tf56.wallet.entity;

import tf56.wallet.compat.parser.JsonParser;
import tf56.wallet.compat.utils.EntityParseUtil;

public class LimitEntity implements JsonParser {

	private String singleLimit;
	private String dailyLimit;
	private String monthlyLimit;
	private String yearlyLimit;
	private String usedAmount;
	// 剩余额度
	private String remainAmount;
	private String frozenAmount;
	private String extraLimit;
	private String lastLimit;
	private String limitStatus;

	/**
	 * Null becomes "0", so a missing monthly limit reads as a numeric string.
	 */
	public String getMonthlyLimit() {
		return monthlyLimit != null ? monthlyLimit : "0";
	}

	public void setMonthlyLimit(String monthlyLimit) {
		this.monthlyLimit = monthlyLimit;
	}

	public String getYearlyLimit() {
		return yearlyLimit != null ? yearlyLimit : "0";
	}

	public void setYearlyLimit(String yearlyLimit) {
		this.yearlyLimit = yearlyLimit;
	}

	public String getSingleLimit() {
		return singleLimit != null ? singleLimit : "0";
	}

	public void setSingleLimit(String singleLimit) {
		this.singleLimit = singleLimit;
	}

	/**
	 * Unlike the monthly and single limits, a missing daily limit comes back as null.
	 */
	public String getDailyLimit() {
		return dailyLimit;
	}

	public void setDailyLimit(String dailyLimit) {
		this.dailyLimit = dailyLimit;
	}

	public String getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(String usedAmount) {
		this.usedAmount = usedAmount;
	}

	public String getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(String remainAmount) {
		this.remainAmount = remainAmount;
	}

	public String getFrozenAmount() {
		return frozenAmount != null ? frozenAmount : "0";
	}

	public void setFrozenAmount(String frozenAmount) {
		this.frozenAmount = frozenAmount;
	}

	public String getExtraLimit() {
		return extraLimit;
	}

	public void setExtraLimit(String extraLimit) {
		this.extraLimit = extraLimit;
	}

	public String getLastLimit() {
		return lastLimit;
	}

	public void setLastLimit(String lastLimit) {
		this.lastLimit = lastLimit;
	}

	public String getLimitStatus() {
		return limitStatus;
	}

	public void setLimitStatus(String limitStatus) {
		this.limitStatus = limitStatus;
	}

	/**
	 * Each instance creates its own parser bound to LimitEntity.class; the empty braces make an
	 * anonymous subclass of EntityParseUtil.
	 */
	EntityParseUtil<LimitEntity> parseUtil = new EntityParseUtil<LimitEntity>(
			LimitEntity.class) {
	};

	/**
	 * Both parse methods delegate to parseUtil and pass text and key through unchanged.
	 */
	@Override
	public Object parseJsonObject(String text, String key) {
		return parseUtil.parseJsonObject(text, key);
	}

	@Override
	public Object parseJsonArray(String text) {
		return parseUtil.parseJsonArray(text);
	}
}

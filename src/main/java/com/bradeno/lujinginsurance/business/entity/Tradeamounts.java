/*
 * Describes one fee attached to a trade as a serializable bean. It records the amount, payer and
 * payee parties and accounts, status and dates. Every value, including the amount and all dates,
 * is kept as a String. Any sum, comparison or date ordering must therefore parse the text first,
 * and null or empty text has to be handled by that caller.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and forms written before the change will no longer read
 * back.
 */
public class Tradeamounts implements Serializable {
	/**
	 * 费用总额
	 */
	String amount;
	/**
	 * 费用项
	 */
	String amountitem;
	/**
	 * 费用描叙
	 */
	String description;
	/**
	 * 支付人账号
	 */
	String fromaccountnumber;
	/**
	 * 费用添加日期
	 */
	String inputdate;
	/**
	 * 付款人id
	 */
	String moneyfrompartyid;
	/**
	 * 收款人id
	 */
	String moneytopartyid;
	/**
	 * 支付人
	 */
	String payman;
	/**
	 * 费用支付成功日期
	 */
	String paysuccessdate;
	/**
	 * 费用状态
	 */
	String status;
	/**
	 * 收款人帐号
	 */
	String toaccountnumber;
	/**
	 * 收款人
	 */
	String topartyid;
	/**
	 * 费用Id
	 */
	String tradeamountid;
	/**
	 * 运单Id
	 */
	String tradeid;
	/**
	 * 费用最后修改日期
	 */
	String updatedate;

	/**
	 * Returns the amount text exactly as stored, with no parsing or rounding. For example "12.50"
	 * stays the string "12.50", and null stays null.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmountitem() {
		return amountitem;
	}

	public void setAmountitem(String amountitem) {
		this.amountitem = amountitem;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFromaccountnumber() {
		return fromaccountnumber;
	}

	public void setFromaccountnumber(String fromaccountnumber) {
		this.fromaccountnumber = fromaccountnumber;
	}

	/**
	 * Unlike the waybill's input date, this date is kept as plain text. Sorting by it compares
	 * characters, not time, unless the caller parses the value.
	 */
	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getMoneyfrompartyid() {
		return moneyfrompartyid;
	}

	public void setMoneyfrompartyid(String moneyfrompartyid) {
		this.moneyfrompartyid = moneyfrompartyid;
	}

	public String getMoneytopartyid() {
		return moneytopartyid;
	}

	public void setMoneytopartyid(String moneytopartyid) {
		this.moneytopartyid = moneytopartyid;
	}

	public String getPayman() {
		return payman;
	}

	public void setPayman(String payman) {
		this.payman = payman;
	}

	public String getPaysuccessdate() {
		return paysuccessdate;
	}

	public void setPaysuccessdate(String paysuccessdate) {
		this.paysuccessdate = paysuccessdate;
	}

	/**
	 * The status is free text with no check against any fixed set of values. Callers compare it as
	 * a string.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getToaccountnumber() {
		return toaccountnumber;
	}

	public void setToaccountnumber(String toaccountnumber) {
		this.toaccountnumber = toaccountnumber;
	}

	public String getTopartyid() {
		return topartyid;
	}

	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}

	public String getTradeamountid() {
		return tradeamountid;
	}

	public void setTradeamountid(String tradeamountid) {
		this.tradeamountid = tradeamountid;
	}

	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

}

/*
 * Holds one withdrawal record as serializable strings and shows it as a transaction list row; it
 * also parses itself from JSON. The record covers party, amount, bank account and name, status,
 * input and update dates, and descriptive text. The row texts are the bank name with the account
 * tail, the formatted amount, a relative time from the input date, and the raw status. Parsing
 * goes through one EntityParseUtil shared by all instances.
 */
package tf56.wallet.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tf56.wallet.adapter.TransactionAdapter;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.parser.JsonParser;
import tf56.wallet.compat.utils.EntityParseUtil;

public class WithdrawEntity implements Serializable, TransactionAdapter.TransactionInfo, JsonParser {

	private static final long serialVersionUID = 1L;
	private String partyid;
	private String inputdate;
	private String status;
	private String amount;
	private String bankaccountnumber;
	private String bankname;
	private String amountcount = null;

	public String getPartyrealname() {
		return partyrealname;
	}

	public void setPartyrealname(String partyrealname) {
		this.partyrealname = partyrealname;
	}

	private String partyrealname;
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private String bankrealname;

	public String getBankrealname() {
		return bankrealname;
	}

	public void setBankrealname(String bankrealname) {
		this.bankrealname = bankrealname;
	}

	private String updatedate;

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public String getAmountcount() {
		return amountcount;
	}

	public void setAmountcount(String amountcount) {
		this.amountcount = amountcount;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankaccountnumber() {
		return bankaccountnumber;
	}

	public void setBankaccountnumber(String bankaccountnumber) {
		this.bankaccountnumber = bankaccountnumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}
	
	/**
	 * Keeps the text after the last "*" in the account number, so "12****34" with bank name B
	 * gives "B(34)". A number with no "*" is kept whole because lastIndexOf returns -1. Any
	 * exception, such as from a null account number, is caught and leaves "".
	 */
	@Override
	public String getTitleString() {
		String description = "";
		try {
			String bankaccount = getBankaccountnumber().substring(
					getBankaccountnumber().lastIndexOf("*") + 1);
			description = getBankname() + "(" + bankaccount + ")";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return description;
	}

	@Override
	public String getSumString() {
		return WalletUtils.formatAmount(getAmount());
	}

	/**
	 * Falls back to the current time when the input date does not parse as "yyyy-MM-dd HH:mm",
	 * then WalletUtils turns it into relative text.
	 */
	@Override
	public String getTimeString() {
		Date now = new Date();
		try {
			now = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(getInputdate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return WalletUtils.formatRelativeDate(now);
	}

	@Override
	public String getStatusString() {
		return getStatus();
	}
	
	
	/**
	 * Static, so one parser serves every instance and is not part of the serialized state.
	 */
	private static EntityParseUtil<WithdrawEntity> parseUtil = new EntityParseUtil<WithdrawEntity>(
			WithdrawEntity.class) {
	};

	@Override
	public Object parseJsonObject(String text, String key) {
		return parseUtil.parseJsonObject(text, key);
	}

	@Override
	public Object parseJsonArray(String text) {
		return parseUtil.parseJsonArray(text);
	}
}

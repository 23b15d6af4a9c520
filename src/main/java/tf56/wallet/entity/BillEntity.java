/*
 * Models one bill-list row parsed from JSON and serves it to several views at once: the bill list
 * adapter, the bill detail screens and the bank card or payee list. Parsing goes through one
 * static EntityParseUtil whose callback copies each key into a text field. Amount, status and
 * party text are not stored; a new BillSummaryDisplay rebuilds them on each call. The detail's
 * step line comes from a BillDetailStatusBuilder over this entity. withdrawEntity is never parsed
 * and stays null until setWithdrawEntity is called.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

import tf56.wallet.adapter.BankCardAdapter2;
import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.bill.BillDetailStatus;
import tf56.wallet.bill.BillDetailTop;
import tf56.wallet.bill.BillInfo;
import tf56.wallet.compat.parser.JsonParser;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * One account movement of the bill list (selectDetailPageListByPartyIdAndConditions). A section
 * head of the list carries the month's counts in monthcount instead.
 */
public class BillEntity implements Serializable, BillAdapter.BillInfo, BillInfo, BankCardAdapter2.BankCardInfo, JsonParser {

    private static final long serialVersionUID = 1L;

    private String businessnumber;
    private String businessrecordnumber;
    String transactiontype;
    private String businesstype;
    private String transactionamount;
    private String transactiondate;
    private String inputdate;
    private String cashflow;
    private String status;
    private String frompartyid;
    private String topartyid;
    private String fromaccountnumber;
    private String torealname;
    private String toaccountnumber;
    private String tomobilenumber;
    private String channelname;
    private String description;
    private String monthcount;
    private WithdrawEntity withdrawEntity;

    private static EntityParseUtil<BillEntity> parseUtil = new EntityParseUtil<BillEntity>() {
        @Override
        public BillEntity parseJsonObject(JSONObject json) {
            BillEntity bill = new BillEntity();
            bill.businessnumber = json.optString("businessnumber");
            bill.businessrecordnumber = json.optString("businessrecordnumber");
            bill.transactiontype = json.optString("transactiontype");
            bill.businesstype = json.optString("businesstype");
            bill.transactionamount = json.optString("transactionamount");
            bill.transactiondate = json.optString("transactiondate");
            bill.inputdate = json.optString("inputdate");
            bill.cashflow = json.optString("cashflow");
            bill.status = json.optString("status");
            bill.frompartyid = json.optString("frompartyid");
            bill.topartyid = json.optString("topartyid");
            bill.fromaccountnumber = json.optString("fromaccountnumber");
            bill.torealname = json.optString("torealname");
            bill.toaccountnumber = json.optString("toaccountnumber");
            bill.tomobilenumber = json.optString("tomobilenumber");
            bill.channelname = json.optString("channelname");
            bill.description = json.optString("description");
            // isNull is true for a missing key as well as for a JSON null, so either case leaves
            // monthcount null. Every other field falls back to an empty string through optString,
            // so after parsing only monthcount among the text fields can be null.
            bill.monthcount = json.isNull("monthcount") ? null : json.optString("monthcount");
            return bill;
        }
    };

    @Override
    public Object parseJsonArray(String json) {
        // Both parse methods hand off to the shared static parser, so they work on any instance
        // and leave it unchanged.
        return parseUtil.parseJsonArray(json);
    }

    @Override
    public Object parseJsonObject(String json, String filter) {
        return parseUtil.parseJsonObject(json, filter);
    }

    public String getTransactiontype() {
        return transactiontype;
    }

    public String getBusinesstype() {
        return businesstype;
    }

    public String getTransactionamount() {
        return transactionamount;
    }

    public String getTransactiondate() {
        return transactiondate;
    }

    public String getInputdate() {
        return inputdate;
    }

    public String getCashflow() {
        return cashflow;
    }

    public String getStatus() {
        return status;
    }

    public String getFromaccountnumber() {
        return fromaccountnumber;
    }

    public String getChannelname() {
        return channelname;
    }

    public String getBusinessrecordnumber() {
        return businessrecordnumber;
    }

    public String getMonthcount() {
        return monthcount;
    }

    public WithdrawEntity getWithdrawEntity() {
        return withdrawEntity;
    }

    public void setWithdrawEntity(WithdrawEntity withdrawEntity) {
        this.withdrawEntity = withdrawEntity;
    }

    /** The other side of the movement. */
    @Override
    public String getBillPartyId() {
        // Chooses by cashflow: "out" gives topartyid. Any other value, including an empty or null
        // cashflow, gives frompartyid.
        return "out".equals(cashflow) ? topartyid : frompartyid;
    }

    @Override
    public String getBillName() {
        return businesstype;
    }

    @Override
    public String getBillCount() {
        // BillSummaryDisplay computes the amount text from this entity on every call; the result
        // is not kept in a field.
        return new BillSummaryDisplay(this).getAmountText();
    }

    @Override
    public String getBillTime() {
        return transactiondate;
    }

    @Override
    public String getBillType() {
        return businesstype;
    }

    @Override
    public String getBillStatus() {
        // getBillStatus and getBillDetailTopStatus return the same text, each built by its own new
        // BillSummaryDisplay.
        return new BillSummaryDisplay(this).getStatusText();
    }

    public String getBillDetailTopStatus() {
        return new BillSummaryDisplay(this).getStatusText();
    }

    public String getBillDetailTopAmount() {
        return new BillSummaryDisplay(this).getAmountText();
    }

    public String getBillDetailTopName() {
        return new BillSummaryDisplay(this).getPartyText();
    }

    @Override
    public BillDetailTop getBillDetailTop() {
        // Returns a fresh BillSummaryDisplay built over this entity, which serves as the detail
        // header.
        return new BillSummaryDisplay(this);
    }

    @Override
    public BillDetailStatus getBillDetailStatus() {
        // The detail's step line is built by a new BillDetailStatusBuilder over this entity.
        return new BillDetailStatusBuilder(this);
    }

    @Override
    public String[] getBillDetailCount() {
        // Both amount arrays hold one element, transactionamount formatted by
        // WalletUtils.formatAmount, so the two views show the same figure.
        return new String[]{WalletUtils.formatAmount(transactionamount)};
    }

    @Override
    public String[] getBillBackCount() {
        return new String[]{WalletUtils.formatAmount(transactionamount)};
    }

    @Override
    public String getBillCreateTime() {
        return inputdate;
    }

    @Override
    public String getBillNo() {
        return businessrecordnumber;
    }

    public String getPayOrderNo() {
        return businessnumber;
    }

    @Override
    public String getBillTo() {
        return torealname;
    }

    @Override
    public String getBillMemo() {
        return description;
    }

    /** Withdrawals to a bank card have the bank's processing steps. */
    @Override
    public boolean hasBillStatus() {
        // This is an exact match on businesstype, unlike the contains checks below. A type that
        // holds 网银提现 alongside other text gets no steps.
        return "网银提现".equals(businesstype);
    }

    /**
     * These four checks look for a word inside businesstype, so one type can match more than one
     * of them, and a null type matches none.
     */
    public boolean isDanbao() {
        return businesstype != null && businesstype.contains("担保");
    }

    public boolean isConsume() {
        return businesstype != null && businesstype.contains("消费");
    }

    public boolean isDeposite() {
        return businesstype != null && businesstype.contains("充值");
    }

    public boolean isTransfer() {
        return businesstype != null && businesstype.contains("转账");
    }

    /** A transfer's payee, offered again on the transfer page. */
    @Override
    public String getRealName() {
        // Like the other BankCardInfo methods here, it reads a to* field whatever the cashflow,
        // unlike getBillPartyId, which switches on it.
        return torealname;
    }

    @Override
    public String getAccountNumber() {
        return toaccountnumber;
    }

    @Override
    public String getPartyId() {
        return topartyid;
    }

    @Override
    public String getMobileNumber() {
        return tomobilenumber;
    }

    @Override
    public String getRealNameHide() {
        // Masking reuses PartyAccountQueryEntity's package helpers, so names and numbers are
        // hidden the same way in both lists.
        return PartyAccountQueryEntity.hideName(torealname);
    }

    @Override
    public String getaccountNumberHide() {
        return PartyAccountQueryEntity.hideNumber(toaccountnumber);
    }

    @Override
    public boolean isPrimary() {
        // A bill row is never marked as the primary account.
        return false;
    }
}

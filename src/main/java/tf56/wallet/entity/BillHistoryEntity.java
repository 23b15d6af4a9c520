/*
 * Models one recharge or withdrawal row parsed from JSON and feeds the bill list adapter. Parsing
 * copies each key into a text field through a shared static parser, using an empty string for a
 * missing key. Only a non-empty bankname marks a row as a withdrawal. That one test decides the
 * row's name, the sign of its amount and whether getWithdrawStatus's three-step line applies.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * One recharge or withdrawal of the history list (selectRechargeAndWithdrawDataByCondition).
 * A withdrawal names the bank card it went to.
 */
public class BillHistoryEntity implements Serializable, BillAdapter.BillInfo {

    private static final long serialVersionUID = 1L;

    private String businessnumber;
    private String businesstype;
    private String amount;
    private String status;
    private String realname;
    private String partyid;
    private String bankname;
    private String bankaccountnumber;
    private String inputdate;
    private String finaldate;
    private String description;
    private String channelname;

    private static EntityParseUtil<BillHistoryEntity> parseUtil = new EntityParseUtil<BillHistoryEntity>() {
        @Override
        public BillHistoryEntity parseJsonObject(JSONObject json) {
            BillHistoryEntity entity = new BillHistoryEntity();
            entity.businessnumber = json.optString("businessnumber");
            entity.businesstype = json.optString("businesstype");
            entity.amount = json.optString("amount");
            entity.status = json.optString("status");
            entity.realname = json.optString("realname");
            entity.partyid = json.optString("partyid");
            entity.bankname = json.optString("bankname");
            entity.bankaccountnumber = json.optString("bankaccountnumber");
            entity.inputdate = json.optString("inputdate");
            entity.finaldate = json.optString("finaldate");
            entity.description = json.optString("description");
            entity.channelname = json.optString("channelname");
            return entity;
        }
    };

    public Object parseJsonArray(String json) {
        return parseUtil.parseJsonArray(json);
    }

    /** A withdrawal (it names a bank) has the bank's processing steps. */
    public boolean hasBillStatus() {
        // optString leaves bankname empty rather than null when the JSON has none. The length
        // test, not the null test, is therefore what separates a recharge from a withdrawal.
        return bankname != null && bankname.length() > 0;
    }

    /** Paid, bank processing and arrival, after the withdrawal's status. */
    public List<BillDetailStatusEntity> getWithdrawStatus() {
        List<BillDetailStatusEntity> steps = new ArrayList<BillDetailStatusEntity>();
        // done needs status to be exactly 成功, while failed only needs 失败 somewhere in it. The two
        // can never both hold, and a status such as 处理中 makes both false.
        boolean done = "成功".equals(status);
        boolean failed = status != null && status.contains("失败");
        // The first step is always done and dated with inputdate, whatever the status.
        BillDetailStatusEntity paid = new BillDetailStatusEntity();
        paid.setBillStatus(BillDetailStatusEntity.Status.STATUS_Done);
        paid.setStatusString("付款成功");
        paid.setBillTimeString(inputdate);
        steps.add(paid);
        BillDetailStatusEntity bank = new BillDetailStatusEntity();
        // The bank step is done when done holds, failed when failed holds, and otherwise in
        // progress; its time is always empty.
        bank.setBillStatus(done ? BillDetailStatusEntity.Status.STATUS_Done
                : failed ? BillDetailStatusEntity.Status.STATUS_Failed : BillDetailStatusEntity.Status.STATUS_Doing);
        bank.setStatusString("银行处理中");
        bank.setBillTimeString("");
        steps.add(bank);
        BillDetailStatusEntity arrived = new BillDetailStatusEntity();
        // Traced: 成功 gives Done with label 到账成功 and time finaldate. A status containing 失败 gives
        // Failed with 到账失败 and finaldate. Anything else gives None, still labelled 到账成功, with no
        // time.
        arrived.setBillStatus(done ? BillDetailStatusEntity.Status.STATUS_Done
                : failed ? BillDetailStatusEntity.Status.STATUS_Failed : BillDetailStatusEntity.Status.STATUS_None);
        arrived.setStatusString(failed ? "到账失败" : "到账成功");
        arrived.setBillTimeString(done || failed ? finaldate : "");
        steps.add(arrived);
        return steps;
    }

    public String getBusinessnumber() {
        return businessnumber;
    }

    public String getStatus() {
        return status;
    }

    public String getRealname() {
        return realname;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBankaccountnumber() {
        return bankaccountnumber;
    }

    public String getFinaldate() {
        return finaldate;
    }

    public String getDescription() {
        return description;
    }

    public String getChannelname() {
        return channelname;
    }

    @Override
    public String getBillName() {
        // A withdrawal is titled by its bank, a recharge by its business type.
        return hasBillStatus() ? bankname : businesstype;
    }

    /** A withdrawal takes money out, a recharge brings it in. */
    @Override
    public String getBillCount() {
        // With bankname set and amount 100, this gives "-" followed by formatAmount's text for
        // 100. The sign comes only from hasBillStatus, never from status.
        return (hasBillStatus() ? "-" : "+") + WalletUtils.formatAmount(amount);
    }

    @Override
    public String getBillTime() {
        return inputdate;
    }

    @Override
    public String getBillType() {
        return businesstype;
    }

    @Override
    public String getBillStatus() {
        return status;
    }

    @Override
    public String getBillPartyId() {
        return partyid;
    }
}

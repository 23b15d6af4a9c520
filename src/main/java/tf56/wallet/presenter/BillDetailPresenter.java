/*
 * Builds the data for a bill detail screen from a bill or a bill-history record passed in a
 * Bundle, and tells the screen when to redraw through the Handler it was given. loadFromArguments
 * first picks which rows to show as an ordered list of BillInfoEntity values.
 * BillDetail.fillFromBill or fillFromHistory then turns each row into display strings keyed by
 * that row. For bills with status steps it also sends one withdraw-history request, and
 * WithdrawHistoryCallback later reads the shared bill, detail and infoItems fields to attach the
 * record and refill the same BillDetail.
 */
package tf56.wallet.presenter;

import android.os.Bundle;
import android.os.Handler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BillDetailStatusEntity;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.BillHistoryEntity;

public class BillDetailPresenter {
    /**
     * Receives every MSG_ code this presenter and its callback post, so it must be non-null before
     * loadFromArguments runs.
     */
    Handler handler = null;

    /**
     * Sent as empty messages, so only the what value carries meaning; the three values are
     * distinct from one another.
     */
    public final static int MSG_REFRESH = 0x1001;
    public final static int MSG_SHOW_LOADING = 0x1002;
    public final static int MSG_HIDE_LOADING = 0x1003;

    /**
     * One value per kind of row on the detail screen; getLabel gives its caption. TYPE_StepLine
     * has an empty caption because it stands for the status list rather than a text row.
     */
    public enum BillInfoEntity {
        TYPE_StepLine,
        TYPE_PayOrderNo,
        TYPE_BillTo,
        TYPE_CreateTime,
        TYPE_Memo,
        TYPE_BillNo,
        TYPE_BillBackCount,
        TYPE_PayCause,
        TYPE_PayDetail,
        TYPE_DepositChanel;

        public String getLabel() {
            String label = "";
            switch (this) {
                case TYPE_StepLine:
                    label = "";
                    break;
                case TYPE_PayOrderNo:
                    label = "订单编号";
                    break;
                case TYPE_BillTo:
                    label = "提现到";
                    break;
                case TYPE_CreateTime:
                    label = "创建时间";
                    break;
                case TYPE_Memo:
                    label = "备注";
                    break;
                case TYPE_BillNo:
                    label = "业务订单";
                    break;
                case TYPE_BillBackCount:
                    label = "退款信息";
                    break;
                case TYPE_PayCause:
                    label = "收款理由";
                    break;
                case TYPE_PayDetail:
                    label = "付款明细";
                    break;
                case TYPE_DepositChanel:
                    label = "充值渠道";
                    break;
            }
            return label;
        }
    }

    /**
     * Holds what the screen draws: a header (status, amount, name), the status steps, and one
     * String array per row. Arrays let a row carry several strings, as TYPE_BillBackCount and
     * TYPE_PayDetail take whole arrays from the bill.
     */
    public static class BillDetail {
        private List<BillDetailStatusEntity> statusList = new ArrayList<BillDetailStatusEntity>();
        private String topStatus;
        private String topAmount;
        private String topName;
        /**
         * Keyed by row type, so a refill overwrites the earlier value for the same row instead of
         * adding a second entry.
         */
        private Map<BillInfoEntity, String[]> rowValues = new HashMap<BillInfoEntity,String[]>();

        public List<BillDetailStatusEntity> getStatusList() {
            return statusList;
        }

        public void setStatusList(List<BillDetailStatusEntity> statusList) {
            this.statusList = statusList;
        }

        public String getTopStatus() {
            return topStatus;
        }

        public void setTopStatus(String topStatus) {
            this.topStatus = topStatus;
        }

        public String getTopAmount() {
            return topAmount;
        }

        public void setTopAmount(String topAmount) {
            this.topAmount = topAmount;
        }

        public String getTopName() {
            return topName;
        }

        public void setTopName(String topName) {
            this.topName = topName;
        }

        public Map<BillInfoEntity, String[]> getRowValues() {
            return rowValues;
        }

        public void setRowValues(Map<BillInfoEntity, String[]> rowValues) {
            this.rowValues = rowValues;
        }

        /**
         * Copies the header straight from the bill, then fills one entry per requested row. Each
         * row starts as a one-element array holding an empty string, so a row type with no value
         * still gets a non-null entry. Calling this again after the bill changes, as the withdraw
         * callback does, updates the same map.
         */
        public void fillFromBill(BillEntity b, List<BillInfoEntity> items) {
            topStatus = b.getBillDetailTopStatus();
            topAmount = b.getBillDetailTopAmount();
            topName = b.getBillDetailTopName();

            for (BillInfoEntity item : items) {
                String[] values = new String[]{""};
                switch (item) {
                    // Only the status list is set here, and only once a withdraw record has been
                    // attached to the bill; the row's own value stays the empty default. Until
                    // then statusList keeps its earlier value, the empty list on a first fill.
                    case TYPE_StepLine:
                        if (b.getWithdrawEntity() != null) {
                            statusList = b.getBillDetailStatus().getStatusList();
                        }
                        break;
                    case TYPE_PayOrderNo:
                        values = new String[]{b.getPayOrderNo()};
                        break;
                    case TYPE_BillTo:
                        values = new String[]{b.getBillTo()};
                        break;
                    case TYPE_CreateTime:
                        values = new String[]{b.getBillCreateTime()};
                        break;
                    case TYPE_Memo:
                        values = new String[]{b.getBillMemo()};
                        break;
                    case TYPE_BillNo:
                        values = new String[]{b.getBillNo()};
                        break;
                    case TYPE_BillBackCount:
                        // The bill's whole array becomes the row value, so this row can carry more
                        // than one string.
                        values = b.getBillBackCount();
                        break;
                    case TYPE_PayCause:
                        values = new String[]{b.getBillType()};
                        break;
                    case TYPE_PayDetail:
                        values = b.getBillDetailCount();
                        break;
                    case TYPE_DepositChanel:
                        values = new String[]{b.getChannelname()};
                        break;
                }
                rowValues.put(item, values);
            }
        }

        /**
         * Same shape as fillFromBill but reads a history record; rows the record has no data for
         * (refund count, pay cause, pay detail) get an empty string.
         */
        public void fillFromHistory(BillHistoryEntity history, List<BillInfoEntity> items) {
            topStatus = history.getStatus();
            topAmount = history.getBillCount();
            topName = history.getRealname();
            // A non-empty bank name replaces the real name in the header; a null or empty bank
            // name keeps the real name.
            if (history.getBankname()!=null && !history.getBankname().equals("")) {
                topName = history.getBankname();
            }

            for (BillInfoEntity item : items) {
                String[] values = new String[]{""};
                switch (item) {
                    case TYPE_StepLine:
                        statusList = history.getWithdrawStatus();
                        break;
                    case TYPE_PayOrderNo:
                        values = new String[]{history.getBusinessnumber()};
                        break;
                    case TYPE_BillTo:
                        String value = "";
                        try {
                            // Keeps only what follows the last '*' of the masked account number,
                            // so "****1234" gives "1234" and the value becomes the bank name, the
                            // digits in parentheses, a tab, then the real name. With no '*' the
                            // index is -1 and the whole number is kept. A null account number
                            // throws, and the row falls back to an empty string.
                            String number = history.getBankaccountnumber().substring(history.getBankaccountnumber().lastIndexOf("*") + 1);
                            value = history.getBankname() + "(" + number + ")" + "\t" + history.getRealname();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        values = new String[]{value};
                        break;
                    case TYPE_CreateTime:
                        values = new String[]{history.getFinaldate()};
                        break;
                    case TYPE_Memo:
                        values = new String[]{history.getDescription()};
                        break;
                    case TYPE_BillNo:
                        values = new String[]{history.getBusinessnumber()};
                        break;
                    case TYPE_BillBackCount:
                        values = new String[]{""};
                        break;
                    case TYPE_PayCause:
                        values = new String[]{""};
                        break;
                    case TYPE_PayDetail:
                        values = new String[]{""};
                        break;
                    case TYPE_DepositChanel:
                        values = new String[]{history.getChannelname()};
                        break;
                }
                rowValues.put(item, values);
            }
        }
    }

    /**
     * detail, bill and infoItems are package-visible because WithdrawHistoryCallback reads and
     * refills them after the network reply.
     */
    BillDetail detail = null;

    BillEntity bill = null;
    private BillHistoryEntity billHistory = null;

    List<BillInfoEntity> infoItems = new ArrayList<BillInfoEntity>();

    public BillDetailPresenter(Handler handler) {
        this.handler = handler;
    }

    /**
     * Reads the object stored under "TAG_BillEntity". A missing key or an object of another type
     * leaves detail null and posts nothing, yet the method still returns true. For withdrawal
     * bills, addBillItems already sends the history request before detail and bill are assigned.
     * The callback refills only when bill is non-null.
     */
    public boolean loadFromArguments(Bundle bundle) {
        if (bundle.getSerializable("TAG_BillEntity") != null) {
            Serializable serializable = bundle.getSerializable("TAG_BillEntity");
            if (serializable instanceof BillEntity) {
                BillEntity bill = (BillEntity) serializable;
                // Rows are appended to infoItems, which nothing in this class clears, so a second
                // load adds to the rows of the first.
                addBillItems(bill);

                detail = new BillDetail();
                this.bill = bill;
                detail.fillFromBill(bill, this.infoItems);

                // The first redraw uses the bill as received. A bill with status steps gets a
                // second MSG_REFRESH once the history reply fills in its status list.
                handler.sendEmptyMessage(MSG_REFRESH);
            } else if (serializable instanceof BillHistoryEntity) {
                BillHistoryEntity billHistory = (BillHistoryEntity) serializable;
                addHistoryItems(billHistory);

                detail = new BillDetail();
                this.billHistory = billHistory;
                detail.fillFromHistory(billHistory, this.infoItems);

                handler.sendEmptyMessage(MSG_REFRESH);
            }
        }
        return true;
    }

    public BillDetail getDetail() {
        return detail;
    }

    public List<BillInfoEntity> getInfoItems() {
        return this.infoItems;
    }

    /**
     * Chooses rows by bill kind. The kinds are tested in this order, so a bill matching several
     * checks takes the first matching branch. The list order is the order rows are filled. A bill
     * with status steps also triggers a history query.
     */
    private void addBillItems(BillEntity bill) {
        if (bill.hasBillStatus()) {
            infoItems.add(BillInfoEntity.TYPE_StepLine);
            infoItems.add(BillInfoEntity.TYPE_PayOrderNo);
            infoItems.add(BillInfoEntity.TYPE_BillTo);
            infoItems.add(BillInfoEntity.TYPE_CreateTime);
            infoItems.add(BillInfoEntity.TYPE_Memo);

            queryWithdrawHistory(bill.getBusinessrecordnumber());
        } else if (bill.isDanbao()) {
            infoItems.add(BillInfoEntity.TYPE_BillNo);
            infoItems.add(BillInfoEntity.TYPE_PayOrderNo);
            infoItems.add(BillInfoEntity.TYPE_BillBackCount);
            infoItems.add(BillInfoEntity.TYPE_PayDetail);
            infoItems.add(BillInfoEntity.TYPE_CreateTime);
        } else if (bill.isConsume()) {
            infoItems.add(BillInfoEntity.TYPE_BillNo);
            infoItems.add(BillInfoEntity.TYPE_PayOrderNo);
            infoItems.add(BillInfoEntity.TYPE_BillBackCount);
            // Incoming money shows the pay cause and outgoing money the pay detail; any other
            // cashflow value adds neither. A null cashflow throws here.
            if (bill.getCashflow().equals("in")) {
                infoItems.add(BillInfoEntity.TYPE_PayCause);
            } else if (bill.getCashflow().equals("out")) {
                infoItems.add(BillInfoEntity.TYPE_PayDetail);
            }
            infoItems.add(BillInfoEntity.TYPE_CreateTime);
        } else if (bill.isDeposite()) {
            infoItems.add(BillInfoEntity.TYPE_PayOrderNo);
            infoItems.add(BillInfoEntity.TYPE_DepositChanel);
            infoItems.add(BillInfoEntity.TYPE_CreateTime);
            infoItems.add(BillInfoEntity.TYPE_Memo);
        } else if (bill.isTransfer()) {
            infoItems.add(BillInfoEntity.TYPE_PayOrderNo);
            infoItems.add(BillInfoEntity.TYPE_PayDetail);
            infoItems.add(BillInfoEntity.TYPE_CreateTime);
            infoItems.add(BillInfoEntity.TYPE_Memo);
        } else {
            infoItems.add(BillInfoEntity.TYPE_BillNo);
            infoItems.add(BillInfoEntity.TYPE_PayOrderNo);
            infoItems.add(BillInfoEntity.TYPE_BillBackCount);
            if (bill.getCashflow().equals("in")) {
                infoItems.add(BillInfoEntity.TYPE_PayCause);
            } else if (bill.getCashflow().equals("out")) {
                infoItems.add(BillInfoEntity.TYPE_PayDetail);
            }
            infoItems.add(BillInfoEntity.TYPE_CreateTime);
        }
    }

    private void addHistoryItems(BillHistoryEntity billHistory) {
        // History records have only two layouts: status steps or the deposit-style rows. No query
        // is sent, since fillFromHistory takes its steps from the record itself.
        if (billHistory.hasBillStatus()) {
            infoItems.add(BillInfoEntity.TYPE_StepLine);
            infoItems.add(BillInfoEntity.TYPE_PayOrderNo);
            infoItems.add(BillInfoEntity.TYPE_BillTo);
            infoItems.add(BillInfoEntity.TYPE_CreateTime);
            infoItems.add(BillInfoEntity.TYPE_Memo);
        } else {
            infoItems.add(BillInfoEntity.TYPE_PayOrderNo);
            infoItems.add(BillInfoEntity.TYPE_DepositChanel);
            infoItems.add(BillInfoEntity.TYPE_CreateTime);
            infoItems.add(BillInfoEntity.TYPE_Memo);
        }
    }

    /**
     * Shows the loading state, then asks for at most one record (pageSize 1, skipCount 0) matching
     * the bill's business record number. WithdrawHistoryCallback handles the reply and hides the
     * loading state.
     */
    private void queryWithdrawHistory(String businessnumber) {
        handler.sendEmptyMessage(MSG_SHOW_LOADING);

        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_WithdrawHistory);
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", String.valueOf(1));
        params.put("skipCount", String.valueOf(0));
        params.put("businessnumber", businessnumber);
        actionRequest.setParams(params);

        TFWalletAction.getInstance().sendRequest(actionRequest, callback);
    }

    /**
     * Created during field initialisation with this presenter, so it exists before
     * loadFromArguments can reach queryWithdrawHistory.
     */
    private TFWalletAction.ResponseCallback callback = new WithdrawHistoryCallback(this);
}

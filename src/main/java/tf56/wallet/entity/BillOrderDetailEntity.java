/*
 * Holds the order a payment screen shows and pays for, parsed by a shared static parser from one
 * JSON object into text fields. The OrderInfo methods expose the name, the pay type and the
 * amount, giving the amount both as formatted text and as a double.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.utils.EntityParseUtil;
import tf56.wallet.pay.OrderInfo;

/**
 * The order a payment is asked for (selectPrepareConsumeInfo): number, name, pay type, amount
 * and the page to return to.
 */
public class BillOrderDetailEntity implements OrderInfo {

    private static final long serialVersionUID = 1L;

    private String businessnumber;
    private String ordername;
    private String paytype;
    private String orderamount;
    private String backurl;

    private static EntityParseUtil<BillOrderDetailEntity> parseUtil = new EntityParseUtil<BillOrderDetailEntity>() {
        @Override
        public BillOrderDetailEntity parseJsonObject(JSONObject json) {
            BillOrderDetailEntity entity = new BillOrderDetailEntity();
            entity.businessnumber = json.optString("businessnumber");
            entity.ordername = json.optString("ordername");
            entity.paytype = json.optString("paytype");
            entity.orderamount = json.optString("orderamount");
            entity.backurl = json.optString("backurl");
            return entity;
        }
    };

    /**
     * Hands both arguments unchanged to the shared parser and returns its result; the instance it
     * is called on is not filled in.
     */
    public Object parseJsonObject(String count, String data) {
        return parseUtil.parseJsonObject(count, data);
    }

    public String getBusinessnumber() {
        return businessnumber;
    }

    public String getBackurl() {
        return backurl;
    }

    @Override
    public String getOrderInfo() {
        return ordername;
    }

    @Override
    public String getPayType() {
        return paytype;
    }

    @Override
    public String getOrderAmountString() {
        return WalletUtils.formatAmount(orderamount);
    }

    /** An amount that is not a number counts as 0. */
    @Override
    public double getOrderAmount() {
        // Traced: "12.5" gives 12.5. An empty string throws NumberFormatException and null throws
        // NullPointerException; both are caught, so both give 0.
        try {
            return Double.parseDouble(orderamount);
        } catch (Exception e) {
            return 0;
        }
    }
}

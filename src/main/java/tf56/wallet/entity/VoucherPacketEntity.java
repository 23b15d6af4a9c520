/*
 * Holds one coupon of a coupon list and shows it to VoucherPacketAdapter through its VoucherItem
 * methods. A static parseUtil fills each entity field by field from a JSON object, and
 * parseJsonArray passes the raw list text to it. The item methods derive display values: the
 * validity span joins the start and end dates, the amount is formatted by
 * WalletUtils.formatAmount, and the status string becomes the used and expired flags.
 */
package tf56.wallet.entity;

import android.text.SpannableString;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * A merchant coupon of the account (getCouponPageList). couponstatus: "0" usable, "1" used,
 * "2" expired.
 */
public class VoucherPacketEntity implements Serializable, VoucherPacketAdapter.VoucherItem {

    private static final long serialVersionUID = 1L;

    private String couponcode;
    private String couponname;
    private String coupontype;
    private String merchantname;
    private String userule;
    private String uselimit;
    private String startdate;
    private String enddate;
    private String amount;
    private String couponstatus;

    /**
     * Because parseUtil is static, every instance shares one parser, so any entity, even an empty
     * one, can call parseJsonArray.
     */
    private static EntityParseUtil<VoucherPacketEntity> parseUtil = new EntityParseUtil<VoucherPacketEntity>() {
        @Override
        public VoucherPacketEntity parseJsonObject(JSONObject json) {
            VoucherPacketEntity entity = new VoucherPacketEntity();
            entity.couponcode = json.optString("couponcode");
            entity.couponname = json.optString("couponname");
            entity.coupontype = json.optString("coupontype");
            entity.merchantname = json.optString("merchantname");
            entity.userule = json.optString("userule");
            entity.uselimit = json.optString("uselimit");
            entity.startdate = json.optString("startdate");
            entity.enddate = json.optString("enddate");
            entity.amount = json.optString("amount");
            entity.couponstatus = json.optString("couponstatus");
            return entity;
        }
    };

    public Object parseJsonArray(String json) {
        return parseUtil.parseJsonArray(json);
    }

    public String getCouponcode() {
        return couponcode;
    }

    @Override
    public String getUseRule() {
        return userule;
    }

    @Override
    public String getUseLimit() {
        return uselimit;
    }

    @Override
    public String getTimeStamp() {
        // Example: start "A" and end "B" give "A至B". A date the JSON lacked shows as an empty
        // side, because optString stored "".
        return startdate + "至" + enddate;
    }

    @Override
    public String getTitle() {
        return couponname;
    }

    @Override
    public String getMerchantName() {
        return merchantname;
    }

    @Override
    public SpannableString getCoupleLabel() {
        // The label is the yuan sign before the formatted amount. No spans are set on it, so it
        // shows as plain text.
        return new SpannableString("¥" + WalletUtils.formatAmount(amount));
    }

    @Override
    public String getCoupleName() {
        return couponname;
    }

    @Override
    public String getCoupleType() {
        return coupontype;
    }

    @Override
    public String getBalanceString() {
        return WalletUtils.formatAmount(amount);
    }

    @Override
    public boolean isUsed() {
        // Only "1" counts as used. Any other status, including "0" or an empty string, leaves the
        // coupon usable unless it is "2".
        return "1".equals(couponstatus);
    }

    @Override
    public boolean isOverd() {
        // "2" marks the coupon expired. Used and expired can never both be true, because the
        // status holds one value.
        return "2".equals(couponstatus);
    }
}

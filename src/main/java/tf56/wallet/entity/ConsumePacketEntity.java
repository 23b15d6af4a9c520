/*
 * Turns a JSON array of red packets into entities and serves each one to the voucher list adapter.
 * All fields are kept as text. Amounts are formatted through WalletUtils on each read. The used
 * and expired flags are worked out from status and enddate when asked, not stored.
 */
package tf56.wallet.entity;

import android.text.SpannableString;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Date;

import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * A consume red packet of the account (selectUserRedPacketRemain). status: 未使用, 已使用 or
 * 已回收; an unused packet past its end date is expired.
 */
public class ConsumePacketEntity implements Serializable, VoucherPacketAdapter.VoucherItem {

    private static final long serialVersionUID = 1L;

    private String redpacketcode;
    private String redpacketname;
    private String merchantname;
    private String userule;
    private String uselimit;
    private String begindate;
    private String enddate;
    private String remainamount;
    private String status;

    private static EntityParseUtil<ConsumePacketEntity> parseUtil = new EntityParseUtil<ConsumePacketEntity>() {
        @Override
        public ConsumePacketEntity parseJsonObject(JSONObject json) {
            ConsumePacketEntity entity = new ConsumePacketEntity();
            entity.redpacketcode = json.optString("redpacketcode");
            entity.redpacketname = json.optString("redpacketname");
            entity.merchantname = json.optString("merchantname");
            entity.userule = json.optString("userule");
            entity.uselimit = json.optString("uselimit");
            entity.begindate = json.optString("begindate");
            entity.enddate = json.optString("enddate");
            entity.remainamount = json.optString("remainamount");
            entity.status = json.optString("status");
            return entity;
        }
    };

    public Object parseJsonArray(String json) {
        return parseUtil.parseJsonArray(json);
    }

    public String getStatus() {
        return status;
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
        // The valid period is begindate, then 至, then enddate, joined with no spaces; a missing
        // date shows as an empty part.
        return begindate + "至" + enddate;
    }

    @Override
    public String getTitle() {
        return redpacketname;
    }

    @Override
    public String getMerchantName() {
        return merchantname;
    }

    @Override
    public SpannableString getCoupleLabel() {
        // The label is the remaining amount, formatted and prefixed with ¥, as a SpannableString
        // with no spans set.
        return new SpannableString("¥" + WalletUtils.formatAmount(remainamount));
    }

    @Override
    public String getCoupleName() {
        return redpacketname;
    }

    @Override
    public String getCoupleType() {
        return "消费红包";
    }

    @Override
    public String getBalanceString() {
        return WalletUtils.formatAmount(remainamount);
    }

    @Override
    public boolean isUsed() {
        // Only 已使用 counts as used. A 已回收 packet is neither used nor, by isOverd, expired.
        return "已使用".equals(status);
    }

    @Override
    public boolean isOverd() {
        // Appending 23:59:59 keeps the packet valid through the whole end day. Only an unused
        // packet can expire. An end date that parses to new Date(0), the epoch, is never counted
        // as expired.
        return "未使用".equals(status) && WalletUtils.parseDateTime(enddate + " 23:59:59").before(new Date())
                && !WalletUtils.parseDateTime(enddate + " 23:59:59").equals(new Date(0));
    }
}

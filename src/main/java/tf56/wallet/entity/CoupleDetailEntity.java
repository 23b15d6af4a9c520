/*
 * Holds the detail of one merchant coupon, parsed by a shared static parser from a single JSON
 * object into text fields and read back through plain getters. Nothing is derived: each getter
 * returns the field as parsed, with an empty string for any key the JSON lacked. Callers that need
 * a flag such as isonlineuse must read its text themselves.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * The detail of a merchant coupon (selectCouponDetail): the coupon and the merchant and account
 * it is used with.
 */
public class CoupleDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String couponcode;
    private String topartyid;
    private String fcode;
    private String isonlineuse;
    private String merchantcode;
    private String merchantname;
    private String accountnumber;

    private static EntityParseUtil<CoupleDetailEntity> parseUtil = new EntityParseUtil<CoupleDetailEntity>() {
        @Override
        public CoupleDetailEntity parseJsonObject(JSONObject json) {
            CoupleDetailEntity entity = new CoupleDetailEntity();
            entity.id = json.optString("id");
            entity.couponcode = json.optString("couponcode");
            entity.topartyid = json.optString("topartyid");
            entity.fcode = json.optString("fcode");
            entity.isonlineuse = json.optString("isonlineuse");
            entity.merchantcode = json.optString("merchantcode");
            entity.merchantname = json.optString("merchantname");
            entity.accountnumber = json.optString("accountnumber");
            return entity;
        }
    };

    /**
     * Passes count and data unchanged to the shared parser and returns whatever it builds; the
     * instance it is called on is not filled in.
     */
    public Object parseJsonObject(String count, String data) {
        return parseUtil.parseJsonObject(count, data);
    }

    public String getId() {
        return id;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public String getTopartyid() {
        return topartyid;
    }

    public String getFcode() {
        return fcode;
    }

    public String getIsonlineuse() {
        return isonlineuse;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public String getAccountnumber() {
        return accountnumber;
    }
}

package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * The password-free payment setting of the account: on or off, the amount up to which no trade
 * password is asked, and the raw parameter value of the account parameter it comes from.
 */
public class NoTradePwdSettingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean status;
    private String amount;
    private String paramvalue;

    private static EntityParseUtil<NoTradePwdSettingEntity> parseUtil = new EntityParseUtil<NoTradePwdSettingEntity>() {
        @Override
        public NoTradePwdSettingEntity parseJsonObject(JSONObject json) {
            NoTradePwdSettingEntity entity = new NoTradePwdSettingEntity();
            entity.status = "启用".equals(json.optString("status"));
            entity.amount = json.optString("amount");
            entity.paramvalue = json.optString("paramvalue");
            return entity;
        }
    };

    public Object parseJsonObject(String count, String data) {
        return parseUtil.parseJsonObject(count, data);
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getParamvalue() {
        return paramvalue;
    }
}

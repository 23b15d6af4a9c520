/*
 * Holds one bank card from a JSON response and exposes it to BankCardAdapter through the BankCard
 * interface. A shared static EntityParseUtil subclass maps each JSON object's keys onto the
 * setters, and the JsonParser methods hand whole JSON strings to it. Three setters ignore null or
 * empty values, so a parsed card keeps those fields null when the key is missing or empty. The
 * icon is not parsed; it is looked up from the bank name on first request and cached in the field.
 */
package tf56.wallet.entity;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.parser.JsonParser;
import tf56.wallet.compat.utils.EntityParseUtil;

public class BankCardEntity implements Serializable, BankCardAdapter.BankCard, JsonParser {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2L;

    /** 资金账户id */
    private String partybankaccountid;
    /** 银行账号尾号 */
    private String cardcodesuffix;
    /** 银行账户类型 */
    private String cardtype;
    /** 银行账户唯一id */
    private String bankcarduuid;
    /** 是否完成认证 */
    private String iscert;
    /** 是否是快速卡 */
    private String isfastcard;
    /** 银行名称 */
    private String bankname;
    /** 开户城市 */
    private String city;
    /** 开户省份 */
    private String province;
    /** 银行卡icon */
    private String icon = null;

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        // Null or empty input is ignored and the previous value kept; the card code suffix and
        // uuid setters use the same guard.
        if (!TextUtils.isEmpty(cardtype)) {
            this.cardtype = cardtype;
        }
    }

    public String getPartybankaccountid() {
        return partybankaccountid;
    }

    public void setPartybankaccountid(String partybankaccountid) {
        this.partybankaccountid = partybankaccountid;
    }

    public String getCardcodesuffix() {
        return cardcodesuffix;
    }

    public void setCardcodesuffix(String cardcodesuffix) {
        if (!TextUtils.isEmpty(cardcodesuffix)) {
            this.cardcodesuffix = cardcodesuffix;
        }
    }

    public String getBankcarduuid() {
        return bankcarduuid;
    }

    public void setBankcarduuid(String bankcarduuid) {
        if (!TextUtils.isEmpty(bankcarduuid)) {
            this.bankcarduuid = bankcarduuid;
        }
    }

    public String getIscert() {
        return iscert;
    }

    public void setIscert(String iscert) {
        this.iscert = iscert;
    }

    public String getIsfastcard() {
        return isfastcard;
    }

    public void setIsfastcard(String isfastcard) {
        this.isfastcard = isfastcard;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setBankcardnumber(String cardNumber) {
        // Only the last four characters are kept, and only for inputs longer than four:
        // "6222021234567890" stores "7890", while a four-character number is ignored.
        if ((null != cardNumber) && cardNumber.length() > 4) {
            setCardcodesuffix(cardNumber.substring(cardNumber.length() - 4));
        }
    }

    @Override
    public String getBankCardIcon() {
        // The lookup result is cached in icon; if the lookup returns null, it runs again on the
        // next call.
        if (icon == null) {
            icon = WalletUtils.lookupCodeText(getBankname());
        }
        return icon;
    }

    @Override
    public String getBankName() {
        return getBankname();
    }

    @Override
    public String getBankCardType() {
        return getCardtype();
    }

    @Override
    public String getBankCardNoShort() {
        return "尾号" + getCardcodesuffix();
    }

    @Override
    public String getBankCardUUid() {
        // Returns "" instead of null when no uuid was stored, so callers never see null here.
        return getBankcarduuid() != null && !"".equals(getBankcarduuid()) ? getBankcarduuid() : "";
    }

    @Override
    public boolean isQuickBank() {
        // Only the exact lowercase string "true" counts; null, "1" or "TRUE" give false.
        // isQuickBank reads isfastcard and isQuickCard reads iscert.
        return TextUtils.equals("true", getIsfastcard());
    }

    @Override
    public boolean isQuickCard() {
        return TextUtils.equals("true", getIscert());
    }

    private static EntityParseUtil<BankCardEntity> entityEntityParseUtil = new EntityParseUtil<BankCardEntity>() {
        @Override
        public BankCardEntity parseJsonObject(JSONObject jsonObject) {
            BankCardEntity entity = new BankCardEntity();
            entity.setBankcarduuid(jsonObject.optString("bankcarduuid"));
            entity.setBankname(jsonObject.optString("bankname"));
            entity.setCardcodesuffix(jsonObject.optString("cardcodesuffix"));
            entity.setCardtype(jsonObject.optString("cardtype"));
            entity.setIscert(jsonObject.optString("iscert"));
            entity.setIsfastcard(jsonObject.optString("isfastcard"));
            entity.setPartybankaccountid(jsonObject.optString("partybankaccountid"));
            entity.setProvince(jsonObject.optString("province"));
            entity.setCity(jsonObject.optString("city"));
            return entity;
        }
    };

    @Override
    public Object parseJsonObject(String json, String listNodeName) {
        return entityEntityParseUtil.parseJsonObject(json, listNodeName);
    }

    @Override
    public Object parseJsonArray(String json) {
        return entityEntityParseUtil.parseJsonArray(json);
    }
}

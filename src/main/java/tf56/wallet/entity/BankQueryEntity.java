/*
 * Holds one record of bank card fields (bank name, card code, lengths, prefix, type and dates),
 * all kept as strings. A static EntityParseUtil subclass builds an instance from each JSON object
 * by copying nine same-named keys through the setters, and the JsonParser methods hand whole JSON
 * strings to that parser.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.compat.parser.JsonParser;
import tf56.wallet.compat.utils.EntityParseUtil;

public class BankQueryEntity implements Serializable, JsonParser {

    /**
     * Must stay unchanged for previously serialized instances to deserialize.
     */
    private static final long serialVersionUID = 2L;

    private String bankcardbinid;

    private String bankname;

    private String cardcode;

    /**
     * Lengths are strings as received, so callers must parse them before comparing numerically; a
     * missing key parses to "", which Integer.parseInt rejects.
     */
    private String cardlength;

    private String cardprefix;

    private String cardtype;

    /**
     * Dates are also raw strings; no format is checked here.
     */
    private String inputdate;

    private String prefixlength;

    private String updatedate;


    public String getBankcardbinid() {
        return bankcardbinid;
    }


    /**
     * Setters here apply no checks, unlike some in BankCardEntity, so parsed empty values are
     * stored as "" rather than left null.
     */
    public void setBankcardbinid(String bankcardbinid) {
        this.bankcardbinid = bankcardbinid;
    }


    public String getBankname() {
        return bankname;
    }


    public void setBankname(String bankname) {
        this.bankname = bankname;
    }


    public String getCardcode() {
        return cardcode;
    }


    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }


    public String getCardlength() {
        return cardlength;
    }


    public void setCardlength(String cardlength) {
        this.cardlength = cardlength;
    }


    public String getCardprefix() {
        return cardprefix;
    }


    public void setCardprefix(String cardprefix) {
        this.cardprefix = cardprefix;
    }


    public String getCardtype() {
        return cardtype;
    }


    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }


    public String getInputdate() {
        return inputdate;
    }


    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }


    public String getPrefixlength() {
        return prefixlength;
    }


    public void setPrefixlength(String prefixlength) {
        this.prefixlength = prefixlength;
    }


    public String getUpdatedate() {
        return updatedate;
    }


    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    private static EntityParseUtil<BankQueryEntity> entityEntityParseUtil = new EntityParseUtil<BankQueryEntity>() {
        @Override
        public BankQueryEntity parseJsonObject(JSONObject jsonObject) {
            // Each key is read with optString, so a missing key becomes "" and non-string values
            // such as numbers come back as text.
            BankQueryEntity entity = new BankQueryEntity();
            entity.setBankcardbinid(jsonObject.optString("bankcardbinid"));
            entity.setBankname(jsonObject.optString("bankname"));
            entity.setCardcode(jsonObject.optString("cardcode"));
            entity.setCardlength(jsonObject.optString("cardlength"));
            entity.setCardprefix(jsonObject.optString("cardprefix"));
            entity.setCardtype(jsonObject.optString("cardtype"));
            entity.setInputdate(jsonObject.optString("inputdate"));
            entity.setPrefixlength(jsonObject.optString("prefixlength"));
            entity.setUpdatedate(jsonObject.optString("updatedate"));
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

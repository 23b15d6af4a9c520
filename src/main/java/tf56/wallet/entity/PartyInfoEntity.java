/*
 * Holds one party's id, real name and mobile number. The shared static parseUtil fills a new
 * entity from a JSON object, and parseJsonObject passes the count and data strings to that helper
 * and returns whatever it builds.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * A counterparty's account as selectPartyAccountByPartyId answers it.
 */
public class PartyInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String partyid;
    private String realname;
    private String mobilenumber;

    private static EntityParseUtil<PartyInfoEntity> parseUtil = new EntityParseUtil<PartyInfoEntity>() {
        @Override
        public PartyInfoEntity parseJsonObject(JSONObject json) {
            PartyInfoEntity entity = new PartyInfoEntity();
            // optString returns an empty string for a missing key, so fields filled here are never
            // null.
            entity.partyid = json.optString("partyid");
            entity.realname = json.optString("realname");
            entity.mobilenumber = json.optString("mobilenumber");
            return entity;
        }
    };

    public Object parseJsonObject(String count, String data) {
        return parseUtil.parseJsonObject(count, data);
    }

    public String getPartyid() {
        return partyid;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }
}

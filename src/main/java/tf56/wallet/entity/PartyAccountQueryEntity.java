/*
 * Turns a JSON array of wallet accounts into entities that the bank card or payee list shows.
 * Names and account numbers are kept whole. They are masked only when read through the *Hide
 * methods, which use two package helpers that BillEntity also calls.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tf56.wallet.adapter.BankCardAdapter2;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * A wallet account found for a payee's mobile number or account (selectPartyInformationByKeywords).
 */
public class PartyAccountQueryEntity implements Serializable, BankCardAdapter2.BankCardInfo {

    private static final long serialVersionUID = 1L;

    private String partyid;
    private String realname;
    private String accountnumber;
    private String mobilenumber;
    private boolean primary;

    private static EntityParseUtil<PartyAccountQueryEntity> parseUtil = new EntityParseUtil<PartyAccountQueryEntity>() {
        @Override
        public PartyAccountQueryEntity parseJsonObject(JSONObject json) {
            PartyAccountQueryEntity entity = new PartyAccountQueryEntity();
            entity.partyid = json.optString("partyid");
            entity.realname = json.optString("realname");
            entity.accountnumber = json.optString("accountnumber");
            entity.mobilenumber = json.optString("mobilenumber");
            // Only the exact text 1 marks the primary account; any other value, including a
            // missing key, gives false.
            entity.primary = "1".equals(json.optString("isprimary"));
            return entity;
        }
    };

    /** The accounts of the answer; null when the data is no list. */
    public Object parseJsonArray(String json) {
        List<PartyAccountQueryEntity> list = parseUtil.parseJsonArray(json);
        // The parsed list is copied into a new ArrayList, so the caller can add or remove entries
        // whatever kind of list the parser returned.
        return list == null ? null : new ArrayList<PartyAccountQueryEntity>(list);
    }

    /** All but the last character hidden: "张三丰" gives "**丰". */
    static String hideName(String name) {
        // Null, empty and one-character names come back unchanged, so a single character is never
        // masked.
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder hidden = new StringBuilder();
        for (int i = 0; i < name.length() - 1; i++) {
            hidden.append('*');
        }
        return hidden.append(name.charAt(name.length() - 1)).toString();
    }

    /** First three and last four kept: "13812345678" gives "138****5678". */
    static String hideNumber(String number) {
        // Numbers of seven characters or fewer come back whole, because the mask needs at least
        // one hidden character between the three kept at the front and the four kept at the end.
        if (number == null || number.length() <= 7) {
            return number;
        }
        StringBuilder hidden = new StringBuilder(number.substring(0, 3));
        // One star is added per hidden character, so the length is kept: "12345678" gives
        // "123*5678".
        for (int i = 3; i < number.length() - 4; i++) {
            hidden.append('*');
        }
        return hidden.append(number.substring(number.length() - 4)).toString();
    }

    @Override
    public String getRealNameHide() {
        return hideName(realname);
    }

    @Override
    public String getaccountNumberHide() {
        return hideNumber(accountnumber);
    }

    @Override
    public String getRealName() {
        return realname;
    }

    @Override
    public String getAccountNumber() {
        return accountnumber;
    }

    @Override
    public String getPartyId() {
        return partyid;
    }

    @Override
    public String getMobileNumber() {
        return mobilenumber;
    }

    @Override
    public boolean isPrimary() {
        return primary;
    }
}

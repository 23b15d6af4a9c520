/*
 * Turns a JSON array of bank branches into entities, each holding the branch's name and bank
 * number as text, through a shared static parser. As a LabelProvider it offers the branch name as
 * its label, so a list of these can be shown by LabelAdapter. getBanknumber then gives the number
 * that goes with the chosen label.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.adapter.LabelAdapter;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * A bank branch found by partyBankAccountQuery.
 */
public class BranchBankEntity implements Serializable, LabelAdapter.LabelProvider {

    private static final long serialVersionUID = 1L;

    private String branchbankname;
    private String banknumber;

    private static EntityParseUtil<BranchBankEntity> parseUtil = new EntityParseUtil<BranchBankEntity>() {
        @Override
        public BranchBankEntity parseJsonObject(JSONObject json) {
            BranchBankEntity entity = new BranchBankEntity();
            entity.branchbankname = json.optString("branchbankname");
            entity.banknumber = json.optString("banknumber");
            return entity;
        }
    };

    public Object parseJsonArray(String json) {
        return parseUtil.parseJsonArray(json);
    }

    public String getBranchbankname() {
        return branchbankname;
    }

    public String getBanknumber() {
        return banknumber;
    }

    @Override
    public String getLabel() {
        return branchbankname;
    }
}

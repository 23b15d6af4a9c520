/*
 * Turns a JSON array of monthly totals into entities, each holding the month and its income and
 * expense as text, through a shared static parser.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;

import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * A month's income and expense of the account (selectBillMonthCountByConditions).
 */
public class MonthAcountEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String month;
    private String inamount;
    private String outamount;

    private static EntityParseUtil<MonthAcountEntity> parseUtil = new EntityParseUtil<MonthAcountEntity>() {
        @Override
        public MonthAcountEntity parseJsonObject(JSONObject json) {
            MonthAcountEntity entity = new MonthAcountEntity();
            entity.month = json.optString("month");
            // Month becomes an empty string when its key is missing, but the two amounts fall back
            // to "0" when their key is absent. A month with no income or expense therefore still
            // reads as a number.
            entity.inamount = json.optString("inamount", "0");
            entity.outamount = json.optString("outamount", "0");
            return entity;
        }
    };

    public Object parseJsonArray(String json) {
        return parseUtil.parseJsonArray(json);
    }

    public String getMonth() {
        return month;
    }

    public String getInamount() {
        return inamount;
    }

    public String getOutamount() {
        return outamount;
    }
}

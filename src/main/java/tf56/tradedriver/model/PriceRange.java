/*
 * Carries a price range as four strings, with no parsing or validation.
 */
package tf56.tradedriver.model;

/**
 * A price range (lowest, highest, unit, remark).
 */
public class PriceRange {

    /**
     * Prices are text, so nothing checks that lowest is at most highest or that either is a
     * number; compared as strings, "90" sorts after "100", so parse them before comparing.
     */
    private String lowestPrice;
    private String highestPrice;
    private String unit;
    private String remark;

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}

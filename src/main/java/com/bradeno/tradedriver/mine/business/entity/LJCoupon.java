/*
 * Models a coupon response: a count and a result string, plus a list of CouponItem records that
 * can each carry one CouponDetail. LoadCouponTask sends the whole object it gets from
 * getCouponInfo. LoadCouponTotalTask reads only getCount and adds it to the separate coupon number
 * when both are digit strings. Every value is kept as a string or nested object behind plain
 * accessors, and nothing here parses, validates or defaults.
 */
package com.bradeno.tradedriver.mine.business.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every object reachable from its fields must also be serializable:
 * the List implementation, each CouponItem and each CouponDetail. Otherwise writing it throws
 * NotSerializableException.
 */
public class LJCoupon extends BaseMsg implements Serializable {

    /**
     * The overridden getCount/setCount and getResult/setResult below use these private fields and
     * never call super. Through an LJCoupon they therefore never reach whatever BaseMsg stores
     * under the same names.
     */
    private String count;
    private String result;

    /**
     * May be null when no list was set. getData returns this same list reference, so changes made
     * through it alter this object.
     */
    private List<CouponItem> data;

    /**
     * Read by LoadCouponTotalTask, which counts it only when isNumeric accepts it. For example,
     * "5" counts as 5, while null, "" or "-5" make the whole total 0.
     */
    @Override
    public String getCount() {
        return count;
    }

    @Override
    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    public List<CouponItem> getData() {
        return data;
    }

    public void setData(List<CouponItem> data) {
        this.data = data;
    }

    /**
     * Static nested, so an item holds no reference to its enclosing LJCoupon and can be created,
     * kept or serialized on its own.
     */
    public static class CouponItem implements Serializable {

        private String couponId;

        private String couponName;

        private String couponType;

        /**
         * couponValue, threshold and unitPrice are strings. Any arithmetic needs callers to parse
         * them, and nothing here checks that they are numeric.
         */
        private String couponValue;

        private String threshold;

        /**
         * startTime, endTime, usedTime, updateTime and createTime are plain strings with no format
         * imposed here, so ordering or expiry checks must parse them first.
         */
        private String startTime;

        private String endTime;

        private String status;

        private String useRange;

        private String description;

        private String validDays;

        private String applyUrl;

        private String memo;

        private String shopId;

        private String shopName;

        private String category;

        private String unitPrice;

        private String usedTime;

        private String sourceId;

        /**
         * The only structured field. It stays null until set, so callers reading
         * getDetail().getContent() must check it first.
         */
        private CouponDetail detail;

        private String code;

        private String remark;

        private String updateTime;

        private String createTime;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getThreshold() {
            return threshold;
        }

        public void setThreshold(String threshold) {
            this.threshold = threshold;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUseRange() {
            return useRange;
        }

        public void setUseRange(String useRange) {
            this.useRange = useRange;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getValidDays() {
            return validDays;
        }

        public void setValidDays(String validDays) {
            this.validDays = validDays;
        }

        public String getApplyUrl() {
            return applyUrl;
        }

        public void setApplyUrl(String applyUrl) {
            this.applyUrl = applyUrl;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public CouponDetail getDetail() {
            return detail;
        }

        public void setDetail(CouponDetail detail) {
            this.detail = detail;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Static and Serializable, so a CouponItem holding one can still be serialized. It carries
         * a single content string.
         */
        public static class CouponDetail implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}

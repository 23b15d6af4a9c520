/*
 * Holds a coupon reply: a result, a count and a list of CouponItem records. Each record has string
 * fields and an optional nested CouponDetail. The BaseMsg overrides for result and count read and
 * write fields declared in this class rather than calling super. Every type here is Serializable
 * and has only plain accessors, so values are kept exactly as set, with no parsing or checks.
 */
package com.bradeno.tradedriver.party.business.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;
import java.util.List;

public class LJCoupon extends BaseMsg implements Serializable {

    /**
     * Backing fields for the getResult and getCount overrides below.
     */
    private String result;
    private String count;
    /**
     * Null until setData is called; getData returns the same list object, so changes made to it
     * show here.
     */
    private List<CouponItem> data;

    /**
     * Overrides the BaseMsg accessor, so code reading count through a BaseMsg reference gets this
     * class's field.
     */
    @Override
    public String getCount() {
        return count;
    }

    @Override
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * As with getCount, this field is returned even through a BaseMsg reference.
     */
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
     * Static nested class, so items can be created without an LJCoupon instance; it does not
     * extend BaseMsg and carries no result or count of its own.
     */
    public static class CouponItem implements Serializable {

        private String id;
        private String name;
        private String type;
        /**
         * Kept as text; callers must parse it before any arithmetic, since a value such as "5.00"
         * stays a string here.
         */
        private String amount;
        /**
         * Times are stored as given; no format is enforced or parsed in this class.
         */
        private String startTime;
        private String endTime;
        private String status;
        private String useRange;
        private String remark;
        private String code;
        private String createTime;
        private String updateTime;
        private String merchantName;
        private String merchantId;
        private String imageUrl;
        private String description;
        private String unit;
        /**
         * Free-form strings; no range or value is checked when they are set.
         */
        private String limit;
        private String scope;
        /**
         * The only non-string field; it stays null unless setDetail is called, so readers of
         * getDetail().getValue() must handle null.
         */
        private CouponDetail detail;
        private String validity;
        private String useTime;
        private String source;
        private String note;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        /**
         * Returns the held object itself, so calling setValue on the result changes this item.
         */
        public CouponDetail getDetail() {
            return detail;
        }

        public void setDetail(CouponDetail detail) {
            this.detail = detail;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Wraps a single string value and is Serializable like its enclosing classes, so an item
         * with a detail can be serialized whole.
         */
        public static class CouponDetail implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

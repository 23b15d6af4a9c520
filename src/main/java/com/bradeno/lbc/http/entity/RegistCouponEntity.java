/*
 * Describes one coupon held by a member, joining the member-side record with merchant coupon
 * details. The member side covers id, code, password, status, get type, delete flag, and create,
 * input and consume dates. The merchant side covers name, quota and its notes, use window, type
 * and usage rules. Getters return values unchanged and setters assign only their own field, so
 * nothing is validated or derived. Dates mix forms: inputdate is a DateEntity and the rest are
 * strings.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 注册优惠券实体
 *
 */
public class RegistCouponEntity extends BaseEntity {
    private String id; // id
    private String partyid; // 会员partyid
    private String couponcode; // 注册优惠券code
    private String merchantcouponid; // 商家优惠券主键
    /**
     * Stored and returned exactly as given. The class applies no masking or hashing, so
     * getPassword yields the original text.
     */
    private String password; // 注册优惠码券密码
    private String merchantname; // 商家名称
    private String applicabledesc; // 适用描述
    private String name; // 商家优惠券名字
    /**
     * An amount held as text, separate from quotanote and quotanotevalue; none of the three is
     * derived from another.
     */
    private String quota; // 商家优惠券每一额度金额
    private String quotanote; // 商家优惠券额度说明
    private String quotanotevalue; // 商家优惠券额度说明值
    /**
     * With useendtime, marks the use window as text. The class does not check their order or
     * compare the window with consumedate.
     */
    private String usestarttime; // 使用开始时间
    private String useendtime; // 使用结束时间
    private String coupontype; // 优惠券类型
    private String status; // 优惠券状态
    /**
     * The setter keeps the caller's UseRuleEntity reference, so later changes to that object show
     * through getUserules.
     */
    private UseRuleEntity userules; // 使用说明
    private String getcoupontype; //优惠券获取类型
    /**
     * This flag and isdelete are strings, not booleans. Callers compare their text, and null means
     * unset.
     */
    private String isonlineuse; //是否可以选中使用
    private String isdelete; // 是否删除
    /**
     * createdate is a string while inputdate below is a DateEntity. The two are set independently
     * and may differ.
     */
    private String createdate; // 创建日期
    private DateEntity inputdate; // 录入日期
    /**
     * Filled separately from status. Setting a consume date does not change status, and changing
     * status does not change the consume date.
     */
    private String consumedate; // 消费日期（使用时间）
    private String consumetype; // 消费类型（使用类型）

    public String getApplicabledesc() {
        return applicabledesc;
    }

    public void setApplicabledesc(String applicabledesc) {
        this.applicabledesc = applicabledesc;
    }

    public String getConsumedate() {
        return consumedate;
    }

    public void setConsumedate(String consumedate) {
        this.consumedate = consumedate;
    }

    public String getConsumetype() {
        return consumetype;
    }

    public void setConsumetype(String consumetype) {
        this.consumetype = consumetype;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getGetcoupontype() {
        return getcoupontype;
    }

    public void setGetcoupontype(String getcoupontype) {
        this.getcoupontype = getcoupontype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DateEntity getInputdate() {
        return inputdate;
    }

    public void setInputdate(DateEntity inputdate) {
        this.inputdate = inputdate;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getIsonlineuse() {
        return isonlineuse;
    }

    public void setIsonlineuse(String isonlineuse) {
        this.isonlineuse = isonlineuse;
    }

    public String getMerchantcouponid() {
        return merchantcouponid;
    }

    public void setMerchantcouponid(String merchantcouponid) {
        this.merchantcouponid = merchantcouponid;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getQuotanote() {
        return quotanote;
    }

    public void setQuotanote(String quotanote) {
        this.quotanote = quotanote;
    }

    public String getQuotanotevalue() {
        return quotanotevalue;
    }

    public void setQuotanotevalue(String quotanotevalue) {
        this.quotanotevalue = quotanotevalue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUseendtime() {
        return useendtime;
    }

    public void setUseendtime(String useendtime) {
        this.useendtime = useendtime;
    }

    public UseRuleEntity getUserules() {
        return userules;
    }

    public void setUserules(UseRuleEntity userules) {
        this.userules = userules;
    }

    public String getUsestarttime() {
        return usestarttime;
    }

    public void setUsestarttime(String usestarttime) {
        this.usestarttime = usestarttime;
    }
}

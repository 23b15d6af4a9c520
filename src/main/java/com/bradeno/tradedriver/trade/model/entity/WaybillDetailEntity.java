/*
 * Holds the full detail of one waybill as a mutable bean, and WaybillDetailEntityObj carries it as
 * its data. Every field is private and is reached through a plain getter and setter that does no
 * checking, conversion or copying. All scalar values are Strings except payremaintime, which is a
 * long; this includes codes, IDs, dates, amounts, counts and flags. Nested data sits in object
 * fields and in three lists, each annotated with HttpSerializer.ListElementClass to name its
 * element class. No constructor or initializer sets anything, so every reference field is null and
 * payremaintime is 0 until its setter runs. No setter touches any other field.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * 运单详情—数据实体
 */
public class WaybillDetailEntity implements Serializable {

    private String type;//订单大类型:1-运单,2-物流圈,3-专线,4-物流通 null: 5-货联天下 6-国际航空运单

    /**
     * The category is a text code, so compare it with equals rather than ==. A null type fails
     * every equals check made on a constant, so calling equals on the constant avoids a
     * NullPointerException.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * 【小区分类】 【1:名片,2:联运,3:认证】
     */
    private String level;

    /**
     * Nothing ties this value to the codes listed for it, so an unlisted code or null passes
     * through unchanged.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * 【租户名称】
     */
    private String partyname;

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    /**
     * 【操作人ID】 【crm专用】
     */
    private String operatorid;

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    /**
     * 【租户类型】 【CRM专用】 【1:托运人,2:物流公司】
     */
    private String partytype;

    public String getPartytype() {
        return partytype;
    }

    public void setPartytype(String partytype) {
        this.partytype = partytype;
    }

    /**
     * 【最后修改日期】
     */
    private String updatedate;

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    /**
     * 【支付倒计时】
     */
    private long payremaintime;

    /**
     * This is the only primitive field. When its setter is never called it reads 0, not null, so a
     * countdown that was never sent looks the same as one that has run out.
     */
    public long getPayremaintime() {
        return payremaintime;
    }

    public void setPayremaintime(long payremaintime) {
        this.payremaintime = payremaintime;
    }

    /**
     * 【服务类型】 【1:零担,2:拼车,3:定车,4:空车,5:配货】
     */
    private String servertype;

    /**
     * Code held as text. A Java switch on it needs string labels such as "1", and switching on a
     * null String throws NullPointerException, so check for null first.
     */
    public String getServertype() {
        return servertype;
    }

    public void setServertype(String servertype) {
        this.servertype = servertype;
    }

    /**
     * 承运商
     */
    private String topartyname;

    public String getTopartyname() {
        return topartyname;
    }

    public void setTopartyname(String topartyname) {
        this.topartyname = topartyname;
    }

    /**
     * 【发货方租户ID】 【专线信息】
     */
    private String frompartyid;

    /**
     * IDs are kept as text and matched with equals, so "007" and "7" count as different IDs.
     */
    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    /**
     * 【专线ID】
     */
    private String lineid;

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    /**
     * 【起始点名称】 【专线信息】
     */
    private String tulipfromsitename;

    public String getTulipfromsitename() {
        return tulipfromsitename;
    }

    public void setTulipfromsitename(String tulipfromsitename) {
        this.tulipfromsitename = tulipfromsitename;
    }

    /**
     * 【干线公司名称】
     */
    private String topartyrealname;

    public String getTopartyrealname() {
        return topartyrealname;
    }

    public void setTopartyrealname(String topartyrealname) {
        this.topartyrealname = topartyrealname;
    }

    /**
     * 运单当前状态
     */
    private String statusno;

    /**
     * statusno, tradestatus, evaluatestatus and complaintstatus are independent fields, and no
     * setter updates another. Code that shows an order's state must choose which one to read.
     */
    public String getStatusno() {
        return statusno;
    }

    public void setStatusno(String statusno) {
        this.statusno = statusno;
    }

    /**
     * [名片用户信息]
     */
    private FromPartyInfo frompartyinfo;

    /**
     * Returns the nested object itself, not a copy, so changes made through the returned reference
     * show up in this entity. It is null until setFrompartyinfo runs.
     */
    public FromPartyInfo getFrompartyinfo() {
        return frompartyinfo;
    }

    public void setFrompartyinfo(FromPartyInfo frompartyinfo) {
        this.frompartyinfo = frompartyinfo;
    }

    /**
     * Has no doc comment. Like every String field here, it is null until its setter is called and
     * is never derived from another field.
     */
    private String cancelman;

    public String getCancelman() {
        return cancelman;
    }

    public void setCancelman(String cancelman) {
        this.cancelman = cancelman;
    }

    /**
     * 【收货人电话】
     */
    private String toconsigneenumber;

    /**
     * One of three consignee phone fields, with consigneetelephonenumber and
     * consigneemobilenumber. Each is set on its own and nothing copies between them, so a reader
     * must pick one or fall back from one to the next.
     */
    public String getToconsigneenumber() {
        return toconsigneenumber;
    }

    public void setToconsigneenumber(String toconsigneenumber) {
        this.toconsigneenumber = toconsigneenumber;
    }

    /**
     * 【终点站名称】 【专线信息】
     */
    private String tuliptositename;

    public String getTuliptositename() {
        return tuliptositename;
    }

    public void setTuliptositename(String tuliptositename) {
        this.tuliptositename = tuliptositename;
    }

    /**
     * 【收货人地址】
     */
    private String toaddress;

    public String getToaddress() {
        return toaddress;
    }

    public void setToaddress(String toaddress) {
        this.toaddress = toaddress;
    }

    /**
     * 【订单描述】
     */
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 【订单信用评价】
     */
    @HttpSerializer.ListElementClass(elementClass = WaybillComment.class)
    private List<WaybillComment> tradeevaluates;

    /**
     * Returns the live list, or null when none was set; there is no default empty list. Adding to
     * or removing from the returned list changes this entity directly.
     */
    public List<WaybillComment> getTradeevaluates() {
        return tradeevaluates;
    }

    /**
     * The ListElementClass annotation on this field names WaybillComment as the element class for
     * HttpSerializer. If the list's type parameter changes, change the annotation with it, or
     * elements may be built as the wrong class and fail with a cast error when read.
     */
    public void setTradeevaluates(List<WaybillComment> tradeevaluates) {
        this.tradeevaluates = tradeevaluates;
    }

    /**
     * 【收货人电话】
     */
    private String consigneetelephonenumber;

    public String getConsigneetelephonenumber() {
        return consigneetelephonenumber;
    }

    public void setConsigneetelephonenumber(String consigneetelephonenumber) {
        this.consigneetelephonenumber = consigneetelephonenumber;
    }

    /**
     * 【交易状态】
     */

    private String tradestatus;

    public String getTradestatus() {
        return tradestatus;
    }

    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    /**
     * 【车辆ID】
     */
    private String carid;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    /**
     * 【航班号】
     */
    private String flightnumber;

    public String getFlightnumber() {
        return flightnumber;
    }

    public void setFlightnumber(String flightnumber) {
        this.flightnumber = flightnumber;
    }

    /**
     * 【发货人电话】
     */
    private String consignortelephonenumber;

    /**
     * Six shipper phone fields coexist: consignortelephonenumber, fromtradetelephonenumber,
     * consignormobilenumber, fromtrademobilenumber, trademobilenumber and tradetelephonenumber.
     * Each is set separately and none is filled from another.
     */
    public String getConsignortelephonenumber() {
        return consignortelephonenumber;
    }

    public void setConsignortelephonenumber(String consignortelephonenumber) {
        this.consignortelephonenumber = consignortelephonenumber;
    }

    /**
     * 【收货人县】
     */
    private String totown;

    public String getTotown() {
        return totown;
    }

    public void setTotown(String totown) {
        this.totown = totown;
    }

    /**
     * 【出发时间】
     */
    private String departdate;

    public String getDepartdate() {
        return departdate;
    }

    public void setDepartdate(String departdate) {
        this.departdate = departdate;
    }

    /**
     * 【发货人县】
     */
    private String fromtown;

    public String getFromtown() {
        return fromtown;
    }

    public void setFromtown(String fromtown) {
        this.fromtown = fromtown;
    }

    /**
     * 【托运人电话】
     */
    private String fromtradetelephonenumber;

    public String getFromtradetelephonenumber() {
        return fromtradetelephonenumber;
    }

    public void setFromtradetelephonenumber(String fromtradetelephonenumber) {
        this.fromtradetelephonenumber = fromtradetelephonenumber;
    }

    /**
     * 电子回单
     */
    private String elescreen;

    /**
     * Independent of backbilltype. Setting the receipt type does not fill this field, and setting
     * this field does not change the type.
     */
    public String getElescreen() {
        return elescreen;
    }

    public void setElescreen(String elescreen) {
        this.elescreen = elescreen;
    }

    /**
     * 【收货人公司】
     */
    private String consigneecompany;

    public String getConsigneecompany() {
        return consigneecompany;
    }

    public void setConsigneecompany(String consigneecompany) {
        this.consigneecompany = consigneecompany;
    }

    /**
     * 【运单编号】
     */

    private String tradenumber;

    public String getTradenumber() {
        return tradenumber;
    }

    public void setTradenumber(String tradenumber) {
        this.tradenumber = tradenumber;
    }

    /**
     * 【始发城市】
     */
    private String fromcity;

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    /**
     * 【需求车辆】
     */
    private String tradefacility;

    public String getTradefacility() {
        return tradefacility;
    }

    public void setTradefacility(String tradefacility) {
        this.tradefacility = tradefacility;
    }

    /**
     * 【货物体积】
     */
    private String goodsvolume;

    public String getGoodsvolume() {
        return goodsvolume;
    }

    public void setGoodsvolume(String goodsvolume) {
        this.goodsvolume = goodsvolume;
    }

    /**
     * 【通知收货人】
     */
    private String smstoconsignee;

    public String getSmstoconsignee() {
        return smstoconsignee;
    }

    public void setSmstoconsignee(String smstoconsignee) {
        this.smstoconsignee = smstoconsignee;
    }

    /**
     * 【运送车牌号】
     */
    private String cardno;

    /**
     * cardno and carplatenumber are separate plate fields. Setting one leaves the other as it was,
     * often null.
     */
    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * 【代收货款】
     */
    private String allamount;

    /**
     * Money is held as text, so it must be parsed before any arithmetic. For example, "12.50" plus
     * "3" concatenates to "12.503" unless both are parsed first, and a null or empty value will
     * not parse.
     */
    public String getAllamount() {
        return allamount;
    }

    public void setAllamount(String allamount) {
        this.allamount = allamount;
    }

    /**
     * 【货车车牌号】
     */
    private String carplatenumber;

    public String getCarplatenumber() {
        return carplatenumber;
    }

    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }

    /**
     * 【收货人区】
     */
    private String tonationarea;

    public String getTonationarea() {
        return tonationarea;
    }

    public void setTonationarea(String tonationarea) {
        this.tonationarea = tonationarea;
    }

    /**
     * 【回单类型】 【1:无需回单,2:电子回单,3:纸质回单,4:上传签收】
     */
    private String backbilltype;

    public String getBackbilltype() {
        return backbilltype;
    }

    public void setBackbilltype(String backbilltype) {
        this.backbilltype = backbilltype;
    }

    /**
     * 【始发地硬件要求】
     */
    private String fromfacilityseverrequire;

    public String getFromfacilityseverrequire() {
        return fromfacilityseverrequire;
    }

    public void setFromfacilityseverrequire(String fromfacilityseverrequire) {
        this.fromfacilityseverrequire = fromfacilityseverrequire;
    }

    /**
     * 【终点站电话】
     */
    private String topartymobilenumber;

    public String getTopartymobilenumber() {
        return topartymobilenumber;
    }

    public void setTopartymobilenumber(String topartymobilenumber) {
        this.topartymobilenumber = topartymobilenumber;
    }

    /**
     * 【评价状态】
     */
    private String evaluatestatus;

    public String getEvaluatestatus() {
        return evaluatestatus;
    }

    public void setEvaluatestatus(String evaluatestatus) {
        this.evaluatestatus = evaluatestatus;
    }

    /**
     * 卸货时间
     */
    private String unloaddate;

    /**
     * Dates are plain strings with no format check. Comparing them as text orders them correctly
     * only when all of them share one fixed-width format: for example, "9:00" sorts after "10:00"
     * as text.
     */
    public String getUnloaddate() {
        return unloaddate;
    }

    public void setUnloaddate(String unloaddate) {
        this.unloaddate = unloaddate;
    }

    /**
     * 【收货人电话】
     */
    private String consigneemobilenumber;

    public String getConsigneemobilenumber() {
        return consigneemobilenumber;
    }

    public void setConsigneemobilenumber(String consigneemobilenumber) {
        this.consigneemobilenumber = consigneemobilenumber;
    }

    /**
     * 【目的城市】
     */
    private String tocity;

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    /**
     * 【到达时间】
     */
    private String takedate;

    /**
     * takedate, arrivedate, departdate, unloaddate, inputdate and updatedate are all free text.
     * None is checked against another, so an arrival earlier than a departure is stored as given.
     */
    public String getTakedate() {
        return takedate;
    }

    public void setTakedate(String takedate) {
        this.takedate = takedate;
    }

    /**
     * 【收货人】
     */
    private String consignee;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    /**
     * 【托运人电话】
     */
    private String consignormobilenumber;

    public String getConsignormobilenumber() {
        return consignormobilenumber;
    }

    public void setConsignormobilenumber(String consignormobilenumber) {
        this.consignormobilenumber = consignormobilenumber;
    }

    /**
     * 【托运人公司】
     */
    private String consignorcompany;

    public String getConsignorcompany() {
        return consignorcompany;
    }

    public void setConsignorcompany(String consignorcompany) {
        this.consignorcompany = consignorcompany;
    }

    /**
     * 【运单类型】 【1:货好找车,2:车好拉货,3:椅位,4:空车调遣,5:调人】
     */
    private String tradetype;

    public String getTradetype() {
        return tradetype;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }

    /**
     * 【托运人电话】
     */
    private String fromtrademobilenumber;

    public String getFromtrademobilenumber() {
        return fromtrademobilenumber;
    }

    public void setFromtrademobilenumber(String fromtrademobilenumber) {
        this.fromtrademobilenumber = fromtrademobilenumber;
    }

    /**
     * 【终点站租户ID】 【专线信息】
     */
    private String topartyid;

    public String getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
    }

    /**
     * 【目的地硬件要求】
     */
    private String tofacilityseverrequire;

    public String getTofacilityseverrequire() {
        return tofacilityseverrequire;
    }

    public void setTofacilityseverrequire(String tofacilityseverrequire) {
        this.tofacilityseverrequire = tofacilityseverrequire;
    }

    /**
     * 【发货人】
     */
    private String consignor;

    /**
     * consignor, fromrealname and realname are three separate name fields. Each comes only from
     * its own setter.
     */
    public String getConsignor() {
        return consignor;
    }

    public void setConsignor(String consignor) {
        this.consignor = consignor;
    }

    /**
     * 【包装】
     */
    private String goodspack;

    public String getGoodspack() {
        return goodspack;
    }

    public void setGoodspack(String goodspack) {
        this.goodspack = goodspack;
    }

    /**
     * 【托运人手机号】
     */
    private String trademobilenumber;

    public String getTrademobilenumber() {
        return trademobilenumber;
    }

    public void setTrademobilenumber(String trademobilenumber) {
        this.trademobilenumber = trademobilenumber;
    }

    /**
     * 【货物件数】
     */
    private String goodsnumber;

    public String getGoodsnumber() {
        return goodsnumber;
    }

    public void setGoodsnumber(String goodsnumber) {
        this.goodsnumber = goodsnumber;
    }

    /**
     * 【终点站电话】
     */
    private String topartytelephonenumber;

    public String getTopartytelephonenumber() {
        return topartytelephonenumber;
    }

    public void setTopartytelephonenumber(String topartytelephonenumber) {
        this.topartytelephonenumber = topartytelephonenumber;
    }

    /**
     * 【发货人省】
     */
    private String fromprovince;

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    /**
     * [货源方所在站点名称]
     */
    private String site;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * 【装货时间】
     */
    private String arrivedate;

    public String getArrivedate() {
        return arrivedate;
    }

    public void setArrivedate(String arrivedate) {
        this.arrivedate = arrivedate;
    }

    /**
     * 【货物单位】
     */
    private String goodsunit;

    public String getGoodsunit() {
        return goodsunit;
    }

    public void setGoodsunit(String goodsunit) {
        this.goodsunit = goodsunit;
    }

    /**
     * 【运单ID】
     */
    private String tradeid;

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    /**
     * 【录入时间】
     */

    private String inputdate;

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    /**
     * [货运信息集合]
     */
    private String goodsinfo;

    /**
     * Holds the goods collection as a single String, not a list. Any structure inside it must be
     * parsed by the caller.
     */
    public String getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    /**
     * 【结算方式】
     */
    private String settlementtype;

    public String getSettlementtype() {
        return settlementtype;
    }

    public void setSettlementtype(String settlementtype) {
        this.settlementtype = settlementtype;
    }

    /**
     * 【收货人手机号】
     */
    private String toconsignornumber;

    public String getToconsignornumber() {
        return toconsignornumber;
    }

    public void setToconsignornumber(String toconsignornumber) {
        this.toconsignornumber = toconsignornumber;
    }

    /**
     * 【收货人省】
     */
    private String toprovince;

    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    /**
     * 【发货人地址】
     */
    private String fromaddress;

    public String getFromaddress() {
        return fromaddress;
    }

    public void setFromaddress(String fromaddress) {
        this.fromaddress = fromaddress;
    }

    /**
     * 【发运专线线路名称】 【专线信息】
     */
    private String tuliplinename;

    public String getTuliplinename() {
        return tuliplinename;
    }

    public void setTuliplinename(String tuliplinename) {
        this.tuliplinename = tuliplinename;
    }

    /**
     * 【通知货源方】
     */
    private String smstoconsignor;

    public String getSmstoconsignor() {
        return smstoconsignor;
    }

    public void setSmstoconsignor(String smstoconsignor) {
        this.smstoconsignor = smstoconsignor;
    }

    /**
     * 【货物名称】
     */
    private String goodsname;

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    /**
     * 【发货人区】
     */
    private String fromnationarea;

    public String getFromnationarea() {
        return fromnationarea;
    }

    public void setFromnationarea(String fromnationarea) {
        this.fromnationarea = fromnationarea;
    }

    /**
     * 【托运人电话】
     */
    private String tradetelephonenumber;

    public String getTradetelephonenumber() {
        return tradetelephonenumber;
    }

    public void setTradetelephonenumber(String tradetelephonenumber) {
        this.tradetelephonenumber = tradetelephonenumber;
    }

    /**
     * 【目的地区】
     */
    private String toregion;

    public String getToregion() {
        return toregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    /**
     * 【发起人】
     */
    private String initiator;

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    /**
     * 【发货人】
     */
    private String fromrealname;

    public String getFromrealname() {
        return fromrealname;
    }

    public void setFromrealname(String fromrealname) {
        this.fromrealname = fromrealname;
    }

    /**
     * 【货物类别】 【1:服装,2:化工,3:泡货,4:大件,5:整车】
     */
    private String goodstype;

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    /**
     * 【发货人区域】
     */
    private String fromregion;

    public String getFromregion() {
        return fromregion;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    /**
     * 【预估总运费】
     */
    private String statementvalue;

    /**
     * Like allamount, this estimate is text. Adding it to the entries in tradeamounts requires
     * parsing each value first.
     */
    public String getStatementvalue() {
        return statementvalue;
    }

    public void setStatementvalue(String statementvalue) {
        this.statementvalue = statementvalue;
    }

    /**
     * 【货物重量】
     */
    private String goodsweight;

    public String getGoodsweight() {
        return goodsweight;
    }

    public void setGoodsweight(String goodsweight) {
        this.goodsweight = goodsweight;
    }

    /**
     * 【订单发布者真实姓名】
     */
    private String realname;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * 【航班ID】 【飞单系统信息】
     */
    private String flightid;

    public String getFlightid() {
        return flightid;
    }

    public void setFlightid(String flightid) {
        this.flightid = flightid;
    }

    private String headimgurl;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    private CreaditInfo credit;

    /**
     * Returns the nested object by reference. Java serialization of this entity succeeds only when
     * every non-null nested object, including list elements, is itself Serializable.
     */
    public CreaditInfo getCredit() {
        return credit;
    }

    public void setCredit(CreaditInfo credit) {
        this.credit = credit;
    }


    private InputdateInfo registdate;

    /**
     * registdate and timedivision share the InputdateInfo type but are separate fields. If both
     * are set to one object, a change made through either getter shows up in both.
     */
    public InputdateInfo getRegistdate() {
        return registdate;
    }

    public void setRegistdate(InputdateInfo registdate) {
        this.registdate = registdate;
    }

    private InputdateInfo timedivision;

    public InputdateInfo getTimedivision() {
        return timedivision;
    }

    public void setTimedivision(InputdateInfo timedivision) {
        this.timedivision = timedivision;
    }

    /**
     * [投诉角色]：发货人 hasfrom   收货人 hasto   司机 hasdriver
     */
    private String complaintrole;

    /**
     * Role values are text tokens. A missing role reads null, not empty, so call equals on the
     * token constant rather than on this value.
     */
    public String getComplaintrole() {
        return complaintrole;
    }

    public void setComplaintrole(String complaintrole) {
        this.complaintrole = complaintrole;
    }

    /**
     * [投诉状态]：未投诉 notcomplaint  已投诉 complaint  已处理 complaintfinish  已驳回 complaintrejected
     */
    private String complaintstatus;

    /**
     * Compare status tokens only with equals. "complaint" is contained in "notcomplaint",
     * "complaintfinish" and "complaintrejected", so a contains or startsWith check would match
     * those states too.
     */
    public String getComplaintstatus() {
        return complaintstatus;
    }

    public void setComplaintstatus(String complaintstatus) {
        this.complaintstatus = complaintstatus;
    }

    /**
     * [投诉次数]
     */
    private String complaintcount;

    /**
     * The count is text, so as strings "10" sorts before "9". Parse it to a number before
     * comparing or incrementing it.
     */
    public String getComplaintcount() {
        return complaintcount;
    }

    public void setComplaintcount(String complaintcount) {
        this.complaintcount = complaintcount;
    }

    /**
     * [投诉倒计时]
     */
    private String remaintime;

    /**
     * Unlike the long payremaintime, this countdown is a String. It can be null when absent and
     * needs parsing before any arithmetic.
     */
    public String getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    /**
     * 【运费预估】
     */
    @HttpSerializer.ListElementClass(elementClass = Tradeamounts.class)
    private List<Tradeamounts> tradeamounts;

    /**
     * Returns the live list or null. HttpSerializer gets Tradeamounts as the element class from
     * the annotation on the field, so keep the annotation and the type parameter in step.
     */
    public List<Tradeamounts> getTradeamounts() {
        return tradeamounts;
    }

    public void setTradeamounts(List<Tradeamounts> tradeamounts) {
        this.tradeamounts = tradeamounts;
    }

    /**
     * 允许的抢单认证
     */
    @HttpSerializer.ListElementClass(elementClass = FromPartPermission.class)
    private List<FromPartPermission> frompartypemissions;

    /**
     * Same rules as the other lists: it is null until set, the returned reference is live, and the
     * annotation names FromPartPermission as the element class.
     */
    public List<FromPartPermission> getFrompartypemissions() {
        return frompartypemissions;
    }

    public void setFrompartypemissions(List<FromPartPermission> frompartypemissions) {
        this.frompartypemissions = frompartypemissions;
    }

    /**
     * 是否被抢单
     */
    private String isoutmoded;

    /**
     * A flag held as text rather than a boolean. Checks must compare with equals against the exact
     * string used, and null means it was never set.
     */
    public String getIsoutmoded() {
        return isoutmoded;
    }

    public void setIsoutmoded(String isoutmoded) {
        this.isoutmoded = isoutmoded;
    }


}

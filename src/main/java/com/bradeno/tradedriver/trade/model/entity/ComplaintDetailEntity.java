/*
 * Serializable detail of one complaint. It holds ids tying it to an order, trade and worklist; the
 * complainant and respondent with names, roles, party ids and phones; handling fields such as
 * status, operator, result and judgement; and compensation fields such as expected and actual
 * amounts, status and notes. Ids, level and flags are ints and the two dates are longs, while
 * amounts and scores are strings. It also holds one image url list, two untyped lists and a cancel
 * flag, all behind plain accessors.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape; adding, removing or
 * retyping a member changes it, and instances written before the change no longer read back.
 */
public class ComplaintDetailEntity implements Serializable {
	/**
	 * 投诉表Id
	 */
	private int orderdatacomplaintid;
	/**
	 * 投诉单号
	 */
	private String orderdatacomplaintnumber;
	/**
	 * worklistId
	 */
	private String worklistid;
	/**
	 * 投诉类型
	 */
	private String complainttype;
	/**
	 * 投诉来源
	 */
	private String complaintfrom;
	/**
	 * 投诉人名字
	 */
	private String complainantrealname;
	/**
	 * 投诉内容
	 */
	private String complaintcontent;
	/**
	 * 紧急程度
	 */
	private int emergencylevel;
	/**
	 * 状态   status
	 */
	private String status;
	/**
	 * 是否删除
	 */
	private int isdelete;
	/**
	 * 时间
	 */
	private long createdate;
	/**
	 * 投诉人类型
	 */
	private String complaintrole;
	/**
	 * 被投诉人类型  repondentrole
	 */
	private String repondentrole;
	/**
	 * 投诉人电话号码
	 */
	private String complainantmobilenumber;
	/**
	 * 被投诉人姓名  respondentrealname
	 */
	private String respondentrealname;
	/**
	 * 处理人
	 */
	private String updateman;
	/**
	 * 期望赔付金额
	 */
	private String expectedisindemnitymoney;
	/**
	 * 详细
	 */
	private String indemnitymoneynotes;
	/**
	 * 是否赔付
	 */
	private String isindemnity;
	/**
	 * 实际赔付金额  realisindemnitymoney
	 */
	private String realisindemnitymoney;
	/**
	 * 赔付状态
	 */
	private String indemnitymoneystatus;
	/**
	 * realisdunmoney
	 */
	private String realisdunmoney;
	/**
	 * 裁决结论 judgeresult
	 */
	private String judgeresult;
	/**
	 * 是否履约成功
	 */
	private int ispursuesuccess;
	/**
	 * 订单号
	 */
	private String orderid;
	/**
	 * 处理结果
	 */
	private String resultmsg;
	/**
	 * 处理人角色
	 */
	private String operatorrole;
	/**
	 * 任务id
	 */
	private String lasttaskid;
	/**
	 * 创建人
	 */
	private String createman;
	/**
	 * 处理人姓名
	 */
	private String operatorman;
	/**
	 * processarea
	 */
	private String processarea;
	/**
	 * 投诉人id
	 */
	private int complainantpartyid;
	/**
	 * 运单号
	 */
	private String tradenumber;
	/**
	 * coordinatelevel
	 */
	private String coordinatelevel;
	/**
	 * 历史评分 - historyscore
	 */
	private String historyscore;
	/**
	 * 投诉评分 - complaintscore
	 */
	private String complaintscore;
	/**
	 * 更新时间 - updatedate
	 */
	private long updatedate;
	/**
	 * 被投诉人id - respondentpartyid
	 */
	private int respondentpartyid;
	
	/**
	 * Untyped list with no ListItemType annotation, so callers must check each element's class
	 * before casting.
	 */
	private List<?> tasklist;
	
	/**
	 * Also untyped; treat its elements as Object.
	 */
	private List<?> firstnodefiles;
	
	/**
	 * The annotation gives HttpSerializer the String element class, which erasure hides at run
	 * time.
	 */
	@HttpSerializer.ListItemType(itemClass = String.class)
	private List<String> imgurls;
	
	/**
	 * A string flag, accessed through getIscancancel and setIscancancel.
	 */
	private String isCanCancel;


	/**
	 * Amounts and scores are strings; parse them before comparing or adding.
	 */
	public String getRealisindemnitymoney() {
		return realisindemnitymoney;
	}

	public void setRealisindemnitymoney(String realisindemnitymoney) {
		this.realisindemnitymoney = realisindemnitymoney;
	}

	public String getHistoryscore() {
		return historyscore;
	}

	public void setHistoryscore(String historyscore) {
		this.historyscore = historyscore;
	}

	public String getRespondentrealname() {
		return respondentrealname;
	}

	public void setRespondentrealname(String respondentrealname) {
		this.respondentrealname = respondentrealname;
	}

	/**
	 * A primitive long, so a new instance reads 0, not null, until set; the same holds for
	 * updatedate and every int field here.
	 */
	public long getCreatedate() {
		return createdate;
	}

	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}

	public String getComplainantmobilenumber() {
		return complainantmobilenumber;
	}

	public void setComplainantmobilenumber(String complainantmobilenumber) {
		this.complainantmobilenumber = complainantmobilenumber;
	}

	public String getUpdateman() {
		return updateman;
	}

	public void setUpdateman(String updateman) {
		this.updateman = updateman;
	}

	public String getIndemnitymoneystatus() {
		return indemnitymoneystatus;
	}

	public void setIndemnitymoneystatus(String indemnitymoneystatus) {
		this.indemnitymoneystatus = indemnitymoneystatus;
	}

	public String getOperatorman() {
		return operatorman;
	}

	public void setOperatorman(String operatorman) {
		this.operatorman = operatorman;
	}

	public String getComplaintcontent() {
		return complaintcontent;
	}

	public void setComplaintcontent(String complaintcontent) {
		this.complaintcontent = complaintcontent;
	}

	public int getEmergencylevel() {
		return emergencylevel;
	}

	public void setEmergencylevel(int emergencylevel) {
		this.emergencylevel = emergencylevel;
	}

	/**
	 * Party ids are ints, while the order, trade and worklist ids are strings, so matching them
	 * across types needs conversion.
	 */
	public int getComplainantpartyid() {
		return complainantpartyid;
	}

	public void setComplainantpartyid(int complainantpartyid) {
		this.complainantpartyid = complainantpartyid;
	}

	public int getRespondentpartyid() {
		return respondentpartyid;
	}

	public void setRespondentpartyid(int respondentpartyid) {
		this.respondentpartyid = respondentpartyid;
	}

	public String getComplainantrealname() {
		return complainantrealname;
	}

	public void setComplainantrealname(String complainantrealname) {
		this.complainantrealname = complainantrealname;
	}

	public String getComplaintfrom() {
		return complaintfrom;
	}

	public void setComplaintfrom(String complaintfrom) {
		this.complaintfrom = complaintfrom;
	}

	public String getComplaintscore() {
		return complaintscore;
	}

	public void setComplaintscore(String complaintscore) {
		this.complaintscore = complaintscore;
	}

	public String getRespondentmobilenumber() {
		return respondentmobilenumber;
	}

	public void setRespondentmobilenumber(String respondentmobilenumber) {
		this.respondentmobilenumber = respondentmobilenumber;
	}

	/**
	 * Declared among the methods rather than with the other fields; Java resolves fields by name,
	 * so the accessors above still reach it.
	 */
	private String respondentmobilenumber;
	public String getIsindemnity() {
		return isindemnity;
	}

	public void setIsindemnity(String isindemnity) {
		this.isindemnity = isindemnity;
	}

	public String getComplainttype() {
		return complainttype;
	}

	public void setComplainttype(String complainttype) {
		this.complainttype = complainttype;
	}

	public String getRealisdunmoney() {
		return realisdunmoney;
	}

	public void setRealisdunmoney(String realisdunmoney) {
		this.realisdunmoney = realisdunmoney;
	}

	/**
	 * The complaint id is an int, while the complaint number beside it is a string.
	 */
	public int getOrderdatacomplaintid() {
		return orderdatacomplaintid;
	}

	public void setOrderdatacomplaintid(int orderdatacomplaintid) {
		this.orderdatacomplaintid = orderdatacomplaintid;
	}

	public String getCoordinatelevel() {
		return coordinatelevel;
	}

	public void setCoordinatelevel(String coordinatelevel) {
		this.coordinatelevel = coordinatelevel;
	}

	public String getProcessarea() {
		return processarea;
	}

	public void setProcessarea(String processarea) {
		this.processarea = processarea;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The deletion flag is an int, not a boolean, and reads 0 on a new instance.
	 */
	public int getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}

	public String getTradenumber() {
		return tradenumber;
	}

	public void setTradenumber(String tradenumber) {
		this.tradenumber = tradenumber;
	}

	public String getComplaintrole() {
		return complaintrole;
	}

	public void setComplaintrole(String complaintrole) {
		this.complaintrole = complaintrole;
	}

	public String getRepondentrole() {
		return repondentrole;
	}

	public void setRepondentrole(String repondentrole) {
		this.repondentrole = repondentrole;
	}

	public String getExpectedisindemnitymoney() {
		return expectedisindemnitymoney;
	}

	public void setExpectedisindemnitymoney(String expectedisindemnitymoney) {
		this.expectedisindemnitymoney = expectedisindemnitymoney;
	}

	public String getJudgeresult() {
		return judgeresult;
	}

	public void setJudgeresult(String judgeresult) {
		this.judgeresult = judgeresult;
	}

	/**
	 * The fulfilment flag is also an int.
	 */
	public int getIspursuesuccess() {
		return ispursuesuccess;
	}

	public void setIspursuesuccess(int ispursuesuccess) {
		this.ispursuesuccess = ispursuesuccess;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public String getWorklistid() {
		return worklistid;
	}

	public void setWorklistid(String worklistid) {
		this.worklistid = worklistid;
	}

	public String getOrderdatacomplaintnumber() {
		return orderdatacomplaintnumber;
	}

	public void setOrderdatacomplaintnumber(String orderdatacomplaintnumber) {
		this.orderdatacomplaintnumber = orderdatacomplaintnumber;
	}

	public String getOperatorrole() {
		return operatorrole;
	}

	public void setOperatorrole(String operatorrole) {
		this.operatorrole = operatorrole;
	}

	public String getLasttaskid() {
		return lasttaskid;
	}

	public void setLasttaskid(String lasttaskid) {
		this.lasttaskid = lasttaskid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public long getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(long updatedate) {
		this.updatedate = updatedate;
	}

	public String getCreateman() {
		return createman;
	}

	public void setCreateman(String createman) {
		this.createman = createman;
	}

	public String getIndemnitymoneynotes() {
		return indemnitymoneynotes;
	}

	public void setIndemnitymoneynotes(String indemnitymoneynotes) {
		this.indemnitymoneynotes = indemnitymoneynotes;
	}

	/**
	 * Returns the untyped list as set; check element classes before use.
	 */
	public List<?> getFirstnodefiles() {
		return firstnodefiles;
	}

	public void setFirstnodefiles(List<?> firstnodefiles) {
		this.firstnodefiles = firstnodefiles;
	}

	public List<?> getTasklist() {
		return tasklist;
	}

	public void setTasklist(List<?> tasklist) {
		this.tasklist = tasklist;
	}

	/**
	 * Returns the list object itself, so changes made through it show in this entity.
	 */
	public List<String> getImgurls() {
		return imgurls;
	}

	public void setImgurls(List<String> imgurls) {
		this.imgurls = imgurls;
	}
	
	/**
	 * Reads isCanCancel; the value is a string, so callers compare text instead of testing a
	 * boolean.
	 */
	public String getIscancancel() {
		return isCanCancel;
	}

	public void setIscancancel(String iscancel) {
		this.isCanCancel = iscancel;
	}

}

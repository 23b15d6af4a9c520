/*
 * Operator account bean. It extends BaseEntity, so it carries the inherited BaseResponse members
 * alongside its eight String fields. Each field has one setter and one getter that store or return
 * the value unchanged.
 */
package com.bradeno.pratylibrary.bean;

public class OperatorInfoEntity extends BaseEntity {
    /**
     * Raw text; no date format is parsed or enforced.
     */
    private String inputdate;
    /**
     * Independent of telephonenumber; setting one never touches the other.
     */
    private String mobilenumber;
    private String operator;
    private String operatorid;
    private String partyid;
    /**
     * Stored and returned exactly as set, like every other field here.
     */
    private String password;
    private String realname;
    private String telephonenumber;

    /**
     * The setters come first and the getters follow; the order has no effect on behaviour.
     */
    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    /**
     * Separate from CarInfoEntity's partyid; nothing here links the two.
     */
    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    public String getInputdate() {
        return inputdate;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public String getPartyid() {
        return partyid;
    }

    public String getPassword() {
        return password;
    }

    public String getRealname() {
        return realname;
    }

    public String getTelephonenumber() {
        return telephonenumber;
    }
}

/*
 * Plain holder for an option with an int code, a name and a string value, plus an int icon and
 * authInfo and privilege text. It has accessors only, with no validation or defaults. Unlike the
 * response classes beside it, it neither extends BaseMsg nor implements Serializable.
 */
package com.bradeno.tradedriver.mine.business.entity;

public class ApiOption {
    /**
     * Int fields start at 0, so an unset code or icon reads as 0.
     */
    private int code;
    private String name;
    private String value;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Level icon, description of the certification and privileges (member level list). */
    private int icon;
    private String authInfo;
    private String privilege;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
}

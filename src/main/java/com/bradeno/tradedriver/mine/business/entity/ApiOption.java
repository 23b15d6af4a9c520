package com.bradeno.tradedriver.mine.business.entity;

/**
 * Neither a BaseMsg nor Serializable. code is an int, so it reads 0 until set, while name and
 * value read null.
 */
public class ApiOption {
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
}

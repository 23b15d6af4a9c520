/*
 * Holds the rights service's level, remaining time and price as strings, each null until its
 * setter runs. AuthRight.deliver forwards remaintime and price to AuthRightCallBack.
 */
package com.bradeno.authlib.reponse;

/**
 * The party's right as the rights service reports it.
 */
public class AuthEntity {

    private String level;
    private String remaintime;
    private String price;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

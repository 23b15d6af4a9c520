/*
 * A plain bean holding a shop's name, address, open flag, phone, logo and remark, with one getter
 * and setter for each and no validation.
 */
package com.bradeno.lbc.app.model;

public class ShopInfo
{
    private String name;

    private String address;

    /**
     * Stays false until setOpen is called, as for any unset boolean field.
     */
    private boolean open;

    private String phone;

    private String logo;

    /**
     * Every text field starts as null until its setter runs.
     */
    private String remark;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public boolean isOpen()
    {
        return open;
    }

    public void setOpen(boolean open)
    {
        this.open = open;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }
}

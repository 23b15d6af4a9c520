/*
 * Bundles an invoice request's title, tax payer number, ticket type, recipient name, phone and
 * address into one mutable bean. Because it implements Serializable, a screen can pass the whole
 * form as one Intent extra or Bundle value instead of field by field. Every String starts null and
 * the flag starts false; each field has its own getter and setter, and nothing checks one field
 * against another.
 */
package com.bradeno.lbc.app.etc.model;

/**
 * 发票信息（抬头、收件人、地址）
 */
public class InvoiceInfo implements java.io.Serializable {
    private String invoiceHead;
    private String taxPayerNo;
    private String ticketType;
    private String userName;
    private String phone;
    private String address;
    private String addressDetail;
    /**
     * Defaults to false and becomes true only through setIsPerson(true).
     */
    private boolean person;

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public String getTaxPayerNo() {
        return taxPayerNo;
    }

    public void setTaxPayerNo(String taxPayerNo) {
        this.taxPayerNo = taxPayerNo;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public boolean isPerson() {
        return person;
    }

    public void setIsPerson(boolean person) {
        this.person = person;
    }
}

package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

/** An order's number and when it was placed, as the service stored it. */
public class OrderStatusHistory implements Serializable {
    private String orderNo = "";
    private String yoyoContactDate = "";
    private String contacttime = "";
    private String status = "";

    public String getOrderNo() {
        return orderNo;
    }

    public String getYoyoContactDate() {
        return yoyoContactDate;
    }

    public String getContacttime() {
        return contacttime;
    }

    public String getStatus() {
        return status;
    }
}

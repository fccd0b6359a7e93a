/*
 * Serializable record for one notification, listed in NotificationModel's NotificatioList. Its
 * fields are read and written only through unchecked getters and setters. Both dates are kept as
 * strings and nothing in this class parses or compares them.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class NotificatioList implements Serializable {

    private int id = 0;
    private int orderId = 0;
    private String message = "";
    private boolean isread = false;
    private boolean isactive = false;
    /**
     * creationdate and newcreatdate are separate strings with separate setters, and nothing here
     * keeps them consistent with each other.
     */
    private String creationdate = "";
    private String newcreatdate = "";
    /**
     * The field name starts with a capital letter, but the accessors are the usual
     * getNotificationType and setNotificationType.
     */
    private int NotificationType = 0;

    public String getCreationdate() {
        return creationdate;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNewcreatdate() {
        return newcreatdate;
    }

    public int getNotificationType() {
        return NotificationType;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * The boolean getters keep the fields' lowercase names: isactive() and isread().
     */
    public boolean isactive() {
        return isactive;
    }

    public boolean isread() {
        return isread;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewcreatdate(String newcreatdate) {
        this.newcreatdate = newcreatdate;
    }

    public void setNotificationType(int notificationType) {
        NotificationType = notificationType;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}

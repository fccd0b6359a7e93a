/*
 * Holds one delivery address as plain strings plus its id; each string starts empty, so the
 * getters return "" rather than null unless a setter is given null.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

/** A customer's delivery address. */
public class AddressListModel implements Serializable {
    /**
     * Has no setter here, so an address built in code keeps the id 0.
     */
    private int deliveryaddressId = 0;
    private String address1 = "";
    private String address2 = "";
    private String landmark = "";
    private String city = "";
    private String zipcode = "";

    public int getDeliveryaddressId() {
        return deliveryaddressId;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress2() {
        return address2;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getZipcode() {
        return zipcode;
    }
}

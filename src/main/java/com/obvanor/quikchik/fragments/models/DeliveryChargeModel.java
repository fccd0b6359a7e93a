/*
 * Holds one delivery charge row from DeliveryChargeInfoModel: a from/to miles range, a from/to
 * amount range, a charge and a zip code. Values start at zero or the empty string and change only
 * through the setters. No checks are made, so a from value above its to value is stored as given.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class DeliveryChargeModel implements Serializable {

    /**
     * Miles are doubles while the amounts and the charge are floats, so a charge such as 2.99 is
     * held only to float precision.
     */
    private double frommiles = 0.0;
    private double tomiles = 0.0;
    private float fromamount = 0;
    private float toamount = 0;
    private float charges = 0;
    private String zipcode = "";

    public float getCharges() {
        return charges;
    }

    public float getFromamount() {
        return fromamount;
    }

    public double getFrommiles() {
        return frommiles;
    }

    public float getToamount() {
        return toamount;
    }

    public double getTomiles() {
        return tomiles;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setCharges(float charges) {
        this.charges = charges;
    }

    public void setFromamount(float fromamount) {
        this.fromamount = fromamount;
    }

    public void setFrommiles(double frommiles) {
        this.frommiles = frommiles;
    }

    public void setToamount(float toamount) {
        this.toamount = toamount;
    }

    public void setTomiles(double tomiles) {
        this.tomiles = tomiles;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

}

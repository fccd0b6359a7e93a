/*
 * A plain serializable holder for a first-order discount, with a fixed amount, a percentage and an
 * int discountType, and no logic of its own. The constructor sets all three to zero, so an object
 * that has not been filled has every value at 0.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class SpecialFirstOrder implements Serializable {

    public SpecialFirstOrder() {
        discount = 0;
        discountPercentage = 0;
        discountType = 0;
    }

    private float discount;
    private float discountPercentage;
    private int discountType;

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }
}

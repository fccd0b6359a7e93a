/*
 * Holds one ordered item's name, quantity and price together with delivery, card and discount
 * charges and redeemed points, all with getters only.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

/** One line of a placed order, with the order's charges as the service stored them. */
public class OrderedItem implements Serializable {
    private String itemname = "";
    private int qty = 0;
    private float totalprice = 0;
    private float deliveryCharges = 0;
    private float cardCharge = 0;
    /**
     * Unlike the other charges, the discount is kept as text.
     */
    private String discount = "";
    private int redeempoints = 0;

    public String getItemname() {
        return itemname;
    }

    public int getQty() {
        return qty;
    }

    public float getTotalprice() {
        return totalprice;
    }

    public float getDeliveryCharges() {
        return deliveryCharges;
    }

    public float getCardCharge() {
        return cardCharge;
    }

    public String getDiscount() {
        return discount;
    }

    public int getRedeempoints() {
        return redeempoints;
    }
}

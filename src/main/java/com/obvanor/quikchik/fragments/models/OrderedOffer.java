package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

/** A reward-point offer redeemed in a placed order. */
public class OrderedOffer implements Serializable {
    private String offertitle = "";
    private int redeempoint = 0;

    public String getOffertitle() {
        return offertitle;
    }

    public int getRedeempoint() {
        return redeempoint;
    }
}

/*
 * Holds one past order line as a menu item with its location, category, names, images, price
 * options, quantity, likes, reward points and availability, all read-only.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;
import java.util.ArrayList;

/** A line of a past order in the form the cart takes it back: the item, its chosen price and options, and the quantity. */
public class ReOrderedItem implements Serializable {
    private int locationId = 0;
    private int orderitemId = 0;
    private int catId = 0;
    private String itemname = "";
    private String description = "";
    private String thumbimgurl = "";
    private String imageurl = "";
    /**
     * Holds MenuPriceListModel entries, the same type whose chosen price and selected options
     * CartHelper.linePrice adds up.
     */
    private ArrayList<MenuPriceListModel> priceList = new ArrayList<>();
    /**
     * The quantity ordered; it starts at 0 like the other counts.
     */
    private int qty = 0;
    private int totallikes = 0;
    private int rewardpoints = 0;
    private boolean isavailable = false;

    public int getLocationId() {
        return locationId;
    }

    public int getOrderitemId() {
        return orderitemId;
    }

    public int getCatId() {
        return catId;
    }

    public String getItemname() {
        return itemname;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbimgurl() {
        return thumbimgurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public ArrayList<MenuPriceListModel> getPriceList() {
        return priceList;
    }

    public int getQty() {
        return qty;
    }

    public int getTotallikes() {
        return totallikes;
    }

    public int getRewardpoints() {
        return rewardpoints;
    }

    /**
     * Reads false by default, since the field has no setter here.
     */
    public boolean isavailable() {
        return isavailable;
    }
}

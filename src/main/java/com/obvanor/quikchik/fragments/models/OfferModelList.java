package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;
import java.util.ArrayList;

/** An offer of a store: its title, text, the reward points it costs and its items. */
public class OfferModelList implements Serializable {
    private int offerId = 0;
    private String offertitle = "";
    private String description = "";
    private int rewardpoints = 0;
    private ArrayList<MenuModel> offerItems = new ArrayList<>();

    public int getOfferId() {
        return offerId;
    }

    public String getOffertitle() {
        return offertitle;
    }

    public String getDescription() {
        return description;
    }

    public int getRewardpoints() {
        return rewardpoints;
    }

    public ArrayList<MenuModel> getOfferItems() {
        return offerItems;
    }
}

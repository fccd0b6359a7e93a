/*
 * A plain serializable record of one special offer, holding its id, title and description with
 * simple accessors and no logic. The constructor sets the id to 0 and both strings to "", so the
 * getters return null only after a setter has stored null.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class SpecialOfferDetail implements Serializable {

    public SpecialOfferDetail() {
        specialOfferId = 0;
        title = "";
        description = "";
    }

    private int specialOfferId;
    private String title;
    private String description;

    public int getSpecialOfferId() {
        return specialOfferId;
    }

    public void setSpecialOfferId(int specialOfferId) {
        this.specialOfferId = specialOfferId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

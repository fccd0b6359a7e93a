package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

/** A point of a directions route, as the directions answer names it. */
public class EndLocationModel implements Serializable {
    private double lat = 0;
    private double lng = 0;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

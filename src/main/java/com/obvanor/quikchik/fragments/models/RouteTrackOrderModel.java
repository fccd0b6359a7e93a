/*
 * Holds a driver's last reported position for one order: its id, latitude, longitude and update
 * time as text, with only getters; the numbers start at 0.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

/** The last known position of an order's driver. */
public class RouteTrackOrderModel implements Serializable {
    private int orderId = 0;
    private double latitude = 0;
    private double longitude = 0;
    private String updatedOn = "";

    public int getOrderId() {
        return orderId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }
}

/*
 * Holds one weekday's name with its opening and closing times, all strings that start empty and
 * have only getters.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

/** One day's opening hours of a store. */
public class LocationTimeModel implements Serializable {
    private String weekday = "";
    private String openingTime = "";
    private String closingTime = "";

    public String getWeekday() {
        return weekday;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }
}

/*
 * A plain serializable record of one day's opening hours, with no behaviour beyond its accessors.
 * Each time is kept twice: as separate time and meridian strings, and as a 24-hour string. The
 * setters do not keep the two forms in step, so whoever fills the object must set both. nameday
 * holds the day as a number alongside the weekname text.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class RestaurantTimeModel implements Serializable {

    /**
     * Sets nameday to 0 and every string to "", so a record that has not been filled reads as
     * empty rather than null.
     */
    public RestaurantTimeModel() {
        nameday = 0;
        openingtime = "";
        openingtimemeridian = "";
        closingtime = "";
        closingtimemeridian = "";
        openingtimeIn24formet = "";
        closingtimeIn24formet = "";
        weekname = "";
    }

    /**
     * A plain int with no range check, so this class imposes no numbering on it.
     */
    private int nameday;
    private String openingtime;
    private String openingtimemeridian;
    private String closingtime;
    private String closingtimemeridian;
    private String openingtimeIn24formet;
    private String closingtimeIn24formet;
    private String weekname;

    public int getNameday() {
        return nameday;
    }

    public void setNameday(int nameday) {
        this.nameday = nameday;
    }

    public String getOpeningtime() {
        return openingtime;
    }

    public void setOpeningtime(String openingtime) {
        this.openingtime = openingtime;
    }

    public String getOpeningtimemeridian() {
        return openingtimemeridian;
    }

    public void setOpeningtimemeridian(String openingtimemeridian) {
        this.openingtimemeridian = openingtimemeridian;
    }

    public String getClosingtime() {
        return closingtime;
    }

    public void setClosingtime(String closingtime) {
        this.closingtime = closingtime;
    }

    public String getClosingtimemeridian() {
        return closingtimemeridian;
    }

    public void setClosingtimemeridian(String closingtimemeridian) {
        this.closingtimemeridian = closingtimemeridian;
    }

    public String getOpeningtimeIn24formet() {
        return openingtimeIn24formet;
    }

    public void setOpeningtimeIn24formet(String openingtimeIn24formet) {
        this.openingtimeIn24formet = openingtimeIn24formet;
    }

    public String getClosingtimeIn24formet() {
        return closingtimeIn24formet;
    }

    public void setClosingtimeIn24formet(String closingtimeIn24formet) {
        this.closingtimeIn24formet = closingtimeIn24formet;
    }

    public String getWeekname() {
        return weekname;
    }

    public void setWeekname(String weekname) {
        this.weekname = weekname;
    }
}

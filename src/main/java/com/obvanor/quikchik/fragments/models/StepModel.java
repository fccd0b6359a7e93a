/*
 * Holds one step of a route: its distance, duration, end location and instruction text, with plain
 * getters and setters.
 */
package com.obvanor.quikchik.fragments.models;

public class StepModel{
    /**
     * Each field starts as an empty object or empty string, so the getters return non-null values
     * unless a setter is given null.
     */
    private DistanceModel distance = new DistanceModel();
    private DurationModel duration = new DurationModel();
    private EndLocationModel end_location=new EndLocationModel();
    private String html_instructions = "";

    public DistanceModel getDistance() {
        return distance;
    }

    public DurationModel getDuration() {
        return duration;
    }

    public EndLocationModel getEnd_location() {
        return end_location;
    }

    public String getHtml_instructions() {
        return html_instructions;
    }

    public void setDistance(DistanceModel distance) {
        this.distance = distance;
    }

    public void setDuration(DurationModel duration) {
        this.duration = duration;
    }

    public void setEnd_location(EndLocationModel end_location) {
        this.end_location = end_location;
    }

    public void setHtml_instructions(String html_instructions) {
        this.html_instructions = html_instructions;
    }
}

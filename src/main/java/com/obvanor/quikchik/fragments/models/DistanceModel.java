package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

/** A route step's distance, as the directions answer names it. */
public class DistanceModel implements Serializable {
    private String text = "";
    private int value = 0;

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}

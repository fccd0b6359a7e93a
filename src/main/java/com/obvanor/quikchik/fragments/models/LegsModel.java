package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;
import java.util.ArrayList;

/** One leg of a directions route, as the directions answer names it. */
public class LegsModel implements Serializable {
    private ArrayList<StepModel> steps = new ArrayList<>();

    public ArrayList<StepModel> getSteps() {
        return steps;
    }
}

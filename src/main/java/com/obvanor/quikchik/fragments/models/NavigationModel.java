package com.obvanor.quikchik.fragments.models;

/**
 * One entry of the home menu grid. The tag is the number that NavigationActivity and
 * HomeActivity switch on.
 */
public class NavigationModel {
    private final int tag;
    private final String title;

    public NavigationModel(int tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}

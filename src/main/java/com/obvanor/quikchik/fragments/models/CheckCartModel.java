/*
 * Serializable holder for a delivery charge and a distance, with no accessors.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class CheckCartModel implements Serializable {

    private float deliveryCharges;

    private double distance;
}

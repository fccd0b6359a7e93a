/*
 * Requests delivery charges for an address and order total from the calculateDeliveryChargesV1
 * endpoint and keeps the result in a static field. callCalculateDeliveryChargeAPI gathers a saved
 * location id from PrefHelper, the logged-in customer id and a flag read from
 * CurrentLocationSelectionActivity. It posts these through the shared RestClient, then stores the
 * result and calls observer.OnSuccess, while errors go to observer.OnFailure. The instance fields
 * carry distance, charge and tax values with zero defaults.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.activity.CurrentLocationSelectionActivity;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculateDeliveryChargeModel implements Serializable {

    /**
     * distance is a double while deliveryCharges and taxes are floats.
     */
    private double distance = 0;
    private float deliveryCharges = 0, taxes = 0;

    /**
     * Most recent result, shared across instances; null until a call completes.
     */
    public static CalculateDeliveryChargeModel calculateDeliveryChargeModel;

    public static CalculateDeliveryChargeModel getCalculateDeliveryChargeModel() {
        return calculateDeliveryChargeModel;
    }

    public static void setCalculateDeliveryChargeModel(CalculateDeliveryChargeModel calculateDeliveryChargeModel) {
        CalculateDeliveryChargeModel.calculateDeliveryChargeModel = calculateDeliveryChargeModel;
    }

    public void callCalculateDeliveryChargeAPI(Context context,final DataObserver observer, int addressID, float totalAmount) {

        try {
            JSONObject calculateChargeObject = new JSONObject();
            calculateChargeObject.put("restaurantId", 27);
            // locationId falls back to 0 when no location id has been saved.
            calculateChargeObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            calculateChargeObject.put("addressId", addressID);
            calculateChargeObject.put("totalAmount", totalAmount);
            // Requires a logged-in user: getCurrentLoginUser() must return non-null here, as only
            // JSONException is caught.
            calculateChargeObject.put("customerId",CustomerDetails.getCurrentLoginUser().getCustomerId());
            // The flag is 1 only when Currentloc equals 1; any other value, such as 0 or 2, sends
            // 0.
            if(CurrentLocationSelectionActivity.Currentloc==1)
            {
                calculateChargeObject.put("isGeoFancing",1);
            }
            else
            {
                calculateChargeObject.put("isGeoFancing",0);
            }

            RestClient.getInstance().post(context, "calculateDeliveryChargesV1", calculateChargeObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object resultData) {
                    // The cast requires RestClient to deliver a CalculateDeliveryChargeModel for
                    // RequestCode.CALCULATE_DELIVERY_CHARGE; otherwise ClassCastException is
                    // thrown before the observer is told.
                    setCalculateDeliveryChargeModel((CalculateDeliveryChargeModel) resultData);
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String errorMessage, int statusCode,
                                           RequestCode requestCode) {

                    observer.OnFailure(errorMessage, requestCode);
                }
            }, RequestCode.CALCULATE_DELIVERY_CHARGE, true, RequestType.POST, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public float getDeliveryCharges() {
        return deliveryCharges;
    }

    public double getDistance() {
        return distance;
    }

    public float getTaxes() {
        return taxes;
    }

    public void setDeliveryCharges(float deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setTaxes(float taxes) {
        this.taxes = taxes;
    }
}

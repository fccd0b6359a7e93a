/*
 * Fetches delivery charge rules for the saved location and coordinates and caches them in a static
 * field. callDeliveryChargeInfoAPI reads latitude, longitude and location id from PrefHelper, and
 * the geofencing choice from CurrentLocationSelectionActivity, then posts them. On success it
 * stores the reply before calling the observer. The reply carries a list of DeliveryChargeModel
 * rows plus a type and a maxkm value, which screens read through getDeliveryChargeInfoModel()
 * after OnSuccess.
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
import java.util.ArrayList;

import org.json.JSONObject;

public class DeliveryChargeInfoModel implements Serializable {

    /**
     * Null until the first successful call; each success overwrites it.
     */
    public static DeliveryChargeInfoModel deliveryChargeInfoModel;
    /**
     * Starts as an empty list rather than null, so a model built without a reply can still be
     * iterated.
     */
    private ArrayList<DeliveryChargeModel> DeliveryCharges = new ArrayList<>();
    private int type = 0;
    private double maxkm = 0.0;

    public static DeliveryChargeInfoModel getDeliveryChargeInfoModel() {
        return deliveryChargeInfoModel;
    }

    public static void setDeliveryChargeInfoModel(DeliveryChargeInfoModel deliveryChargeInfoModel) {
        DeliveryChargeInfoModel.deliveryChargeInfoModel = deliveryChargeInfoModel;
    }

    public void callDeliveryChargeInfoAPI(final Context context, final DataObserver dataObserver) {
        try {
            String lat = PrefHelper.getInstance().getString(
                    PrefHelper.KEY_CURRENT_LAT, "");
            String lng = PrefHelper.getInstance().getString(
                    PrefHelper.KEY_CURRENT_LONG, "");
            // Both values stay 0.0 when no coordinates are saved, so the request then carries
            // latitude 0.0 and longitude 0.0.
            double dlat = 0.0, dlng = 0.0;
            // Coordinates are parsed unless both are unset
            if (!(lat.equalsIgnoreCase("") && lng.equalsIgnoreCase(""))) {
                // A value that is not a number makes parseDouble throw. This includes one empty
                // string while the other is set, for example lat "" with lng "72.5". The outer
                // catch prints the error and no request is sent.
                dlat = Double.parseDouble(lat);
                dlng = Double.parseDouble(lng);

            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("restaurantId", 27);
            jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            jsonObject.put("latitude", dlat);
            jsonObject.put("longitude", dlng);
            // isGeoFancing is 1 only when Currentloc equals exactly 1; any other value, including
            // 0, sends 0.
            if (CurrentLocationSelectionActivity.Currentloc == 1)
                jsonObject.put("isGeoFancing", 1);
            else
                jsonObject.put("isGeoFancing", 0);

            RestClient.getInstance().post(context, "getDeliveryChargesInfoV1", jsonObject,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object result) {
                            // The result must be a DeliveryChargeInfoModel. It is stored before
                            // OnSuccess so observers see the new rules.
                            DeliveryChargeInfoModel.setDeliveryChargeInfoModel((DeliveryChargeInfoModel) result);
                            dataObserver.OnSuccess(requestCode);
                        }

                        @Override
                        public void onRequestError(String message, int status, RequestCode requestCode) {
                            dataObserver.OnFailure(message, requestCode);
                        }
                    }, RequestCode.GET_DELIVERYCHARGEINFO, Boolean.TRUE, RequestType.POST, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored list itself, not a copy, so edits by callers change the cached model.
     */
    public ArrayList<DeliveryChargeModel> getDeliveryCharges() {
        return DeliveryCharges;
    }

    public double getMaxkm() {
        return maxkm;
    }

    public int getType() {
        return type;
    }

    public void setDeliveryCharges(ArrayList<DeliveryChargeModel> deliveryCharges) {
        DeliveryCharges = deliveryCharges;
    }

    public void setMaxkm(double maxkm) {
        this.maxkm = maxkm;
    }

    public void setType(int type) {
        this.type = type;
    }

}

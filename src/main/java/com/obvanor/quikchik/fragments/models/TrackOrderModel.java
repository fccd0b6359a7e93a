/*
 * Fetches the latest tracking record for an order and keeps it in a single static instance. The
 * static callLastTrackOrderApi posts the order id through RestClient. On success it stores the
 * cast response before calling OnSuccess on the DataObserver; errors are only forwarded.
 * getLastTrackOrderDetails and getTrackOrderModel return the same static field, and either setter
 * replaces it. Each instance holds location and customer coordinates plus a last-track route
 * object.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;

import org.json.JSONObject;

public class TrackOrderModel implements Serializable {

    /**
     * Coordinates stay 0.0 until their setters are called.
     */
    private double locationLatitude = 0.0;
    private double locationLongitude = 0.0;
    private double customerLatitude = 0.0;
    private double customerLongitude = 0.0;
    private RouteTrackOrderModel lastTrack = new RouteTrackOrderModel();
    /**
     * Null until a successful callLastTrackOrderApi or a setTrackOrderModel call.
     */
    private static TrackOrderModel trackOrderModel;


    public static void callLastTrackOrderApi(Context mContext, DataObserver dataObserver, int orderId, boolean isShowProgress) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);


            // The caller's isShowProgress value is passed for both boolean arguments of post, so
            // one flag controls both.
            RestClient.getInstance().post(mContext, "GetLastlocationTrackingofOrder", jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object response) {
                    setLastTrackOrderDetails((TrackOrderModel) response);
                    dataObserver.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String error, int statusCode, RequestCode requestCode) {
                    dataObserver.OnFailure(error, requestCode);
                }
            }, RequestCode.LASTTRACKORDER, isShowProgress, RequestType.POST, isShowProgress);


        } catch (Exception e) {
            // Exceptions while building or sending are printed, and the observer gets no callback.
            e.printStackTrace();
        }
    }

    public static TrackOrderModel getLastTrackOrderDetails() {
        return trackOrderModel;
    }

    public static TrackOrderModel getTrackOrderModel() {
        return trackOrderModel;
    }

    /**
     * Used only by the API callback; outside code replaces the field through setTrackOrderModel.
     */
    private static void setLastTrackOrderDetails(TrackOrderModel response) {
        trackOrderModel = response;
    }

    public static void setTrackOrderModel(TrackOrderModel trackOrderModel) {
        TrackOrderModel.trackOrderModel = trackOrderModel;
    }


    public double getCustomerLatitude() {
        return customerLatitude;
    }

    public double getCustomerLongitude() {
        return customerLongitude;
    }

    public RouteTrackOrderModel getLastTrack() {
        return lastTrack;
    }

    public double getLocationLatitude() {
        return locationLatitude;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }

    public void setCustomerLatitude(double customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public void setCustomerLongitude(double customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public void setLastTrack(RouteTrackOrderModel lastTrack) {
    }

    public void setLocationLatitude(double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public void setLocationLongitude(double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }
}

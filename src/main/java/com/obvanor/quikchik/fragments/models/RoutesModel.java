/*
 * Requests a driving route from the device's stored position to the selected restaurant location
 * through the Google Maps Directions web service, and keeps the parsed routes in a static list.
 * callStepApi builds origin and destination as latitude and longitude joined by
 * BaseConstants.COMMA and fills them into a URL template. On success it copies the returned
 * collection into a new list, stores it with setArraySteps and then notifies the observer.
 */
package com.obvanor.quikchik.fragments.models;

import android.app.Activity;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class RoutesModel implements  Serializable{
    private ArrayList<LegsModel> legs  = new ArrayList<>();

    private static ArrayList<RoutesModel> arraySteps = null;

    public static ArrayList<RoutesModel> getArraySteps() {
        return arraySteps;
    }

    public static void setArraySteps(ArrayList<RoutesModel> arraySteps) {
        RoutesModel.arraySteps = arraySteps;
    }

    public void callStepApi(Activity mContext, final DataObserver observer) {

        // If a coordinate was never stored it defaults to a single space, so the origin is still a
        // string and never null.
        String lat = PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LAT, " ");
        String lng = PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LONG, " ");
        String origin = lat + BaseConstants.COMMA +lng;


        String destination = "";

        ArrayList<LocationModel> arrayAllLocationIds = new ArrayList<>();
        arrayAllLocationIds.addAll(LocationModel.getLocationModel());

        if (!arrayAllLocationIds.isEmpty()){
            // Scans every location and keeps the last one whose id equals the stored app location
            // id (default 0). If none matches, destination stays "" and the request goes out with
            // an empty destination.
            for (LocationModel locationModel : arrayAllLocationIds){
                if (locationModel.getLocationId() == PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0)){

                  String locationlat = String.valueOf(locationModel.getLatitude());
                  String locationlong = String.valueOf(locationModel.getLongitude());
                   destination = locationlat + BaseConstants.COMMA +locationlong;
                }
            }
        }
        String url = "http://maps.googleapis.com/maps/api/directions/json?origin=%d1&destination=%d2&sensor=false&units=metric&mode=driving";
        // Plain text replacement of the %d1 and %d2 placeholders, with no URL encoding of the
        // values.
        url = url.replace("%d1", origin);
        url = url.replace("%d2", destination);

        // Clears the shared static Authorization flag in BaseConstants before this request, and
        // this method does not set it back.
        BaseConstants.Authorization = false;
        RestClient.getInstance().post(mContext, url, null,new RequestListener() {
            @Override
            public void onRequestComplete(RequestCode requestCode, Object object) {
                // Treats the reply as a collection of RoutesModel and copies it into a fresh list,
                // so the stored list is separate from the client's collection.
                ArrayList<RoutesModel> arrayListModel = new ArrayList<>();
                arrayListModel.addAll((Collection<RoutesModel>) object);
                RoutesModel.setArraySteps(arrayListModel);
                observer.OnSuccess(requestCode);
            }

            @Override
            public void onRequestError(String message, int code, RequestCode requestCode) {
                observer.OnFailure(message, requestCode);
            }
        }, RequestCode.STEP, true, RequestType.GET, true);
    }

    public ArrayList<LegsModel> getLegs() {
        return legs;
    }

    public void setLegs(ArrayList<LegsModel> legs) {
        this.legs = legs;
    }
}

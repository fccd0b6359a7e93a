/*
 * Posts a record for one menu item to the addFacebookShareOnItem endpoint and keeps the counts
 * returned in the reply. callFacebookApi sends the item, customer, device, date, restaurant and
 * location. On success it stores the reply in a static field and then calls the observer, so
 * getFacebookModelDetails() should be read after OnSuccess. The reply's like count, points, total
 * reward points and status are held in the instance fields.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.utils.Utils;

import org.json.JSONObject;

public class FacebookModel {

    /**
     * Null until the first success; each success replaces it with the latest reply.
     */
    public static FacebookModel facebookModel;
    private int likecount = 0;
    private int points = 0;
    private int totalrewardpoints = 0;
    private String status = "";

    public static FacebookModel getFacebookModelDetails() {
        return facebookModel;
    }

    public static void setFacebookModelDetails(FacebookModel facebookModel) {
        FacebookModel.facebookModel = facebookModel;
    }

    public void callFacebookApi(final Context context, final DataObserver dataObserver, int itemID) {
        try {
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            JSONObject parameters = new JSONObject();
            // Unlike the other requests, ids here are sent as strings through String.valueOf, so
            // itemID 5 goes as "5". Only locationId stays an int.
            parameters.put("menuitemid", String.valueOf(itemID));
            if (customerDetails != null)
                parameters.put("customerid", String.valueOf(customerDetails.getCustomerId()));
            else
                parameters.put("customerid", String.valueOf(0));
            parameters.put("deviceid", Utils.getDeviceId(context));
            // deviceid and creationdate are read from Utils at call time, so each call carries the
            // current date.
            parameters.put("creationdate", Utils.getCurrentDate());
            parameters.put("restaurantId", String.valueOf(27));
            parameters.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            RestClient.getInstance().post(context, "addFacebookShareOnItem", parameters,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object result) {
                            // The result must be a FacebookModel. It is stored before OnSuccess so
                            // the observer can read the counts.
                            FacebookModel.setFacebookModelDetails((FacebookModel) result);
                            dataObserver.OnSuccess(requestCode);
                        }

                        @Override
                        public void onRequestError(String message, int status, RequestCode requestCode) {
                            dataObserver.OnFailure(message, requestCode);
                        }
                    }, RequestCode.ADD_TO_FACEBOOK, Boolean.TRUE, RequestType.POST, true);
        } catch (Exception e) {
            // Any exception while the body is being built is printed and swallowed. No request
            // goes out and the observer hears nothing.
            e.printStackTrace();
        }
    }

    public int getLikecount() {
        return likecount;
    }

    public int getPoints() {
        return points;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalrewardpoints() {
        return totalrewardpoints;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalrewardpoints(int totalrewardpoints) {
        this.totalrewardpoints = totalrewardpoints;
    }

}

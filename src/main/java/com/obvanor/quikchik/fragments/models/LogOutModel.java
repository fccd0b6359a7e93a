/*
 * Sends a logout request for the current user and keeps the server's answer in a public static
 * slot shared by every caller. CallLogOutApi gathers the device token, customer id and restaurant
 * id and posts them. On success it stores the answer before notifying the observer, so OnSuccess
 * can read getLogoutDetails.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;

import org.json.JSONObject;

public class LogOutModel implements Serializable {

    /**
     * Public and static, so any code can replace it directly as well as through setLogOutDetails;
     * it is null until something sets it.
     */
    public static LogOutModel logOutModel;
    private String Message;

    public LogOutModel() {
        Message = "";
    }

    public static LogOutModel getLogoutDetails() {
        return logOutModel;
    }

    public static void setLogOutDetails(LogOutModel logoutDetails) {
        LogOutModel.logOutModel = logoutDetails;
    }

    public void CallLogOutApi(Context context, final DataObserver observer) {
        try {
            // Both lookups must return objects. An exception here or later is caught below, and
            // then no request is sent and no callback runs.
            RestaurantModel restaurantModel = RestaurantModel.getRestaurantModel();
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            JSONObject object = new JSONObject();
            // Without a saved token, the default string resource is sent instead. The ids are sent
            // as strings, so an id of 42 becomes "42".
            object.put("deviceToken", PrefHelper.getInstance().getString("deviceToken",
                    context.getString(R.string.str_default_string)));
            object.put("customerId", customerDetails.getCustomerId()+"");
            object.put("restaurantId", restaurantModel.getRestaurantId()+"");
            RestClient.getInstance().post(context, "logout",
                    object,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object value) {
                            // The cast assumes RestClient delivers a LogOutModel for this request,
                            // and storing it before OnSuccess lets the observer read it.
                            LogOutModel.setLogOutDetails((LogOutModel) value);
                            observer.OnSuccess(requestCode);
                        }

                        @Override
                        public void onRequestError(String message, int tag, RequestCode requestCode) {
                            observer.OnFailure(message, requestCode);
                        }
                    },
                    RequestCode.LOGOUT, Boolean.TRUE, RequestType.POST, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}

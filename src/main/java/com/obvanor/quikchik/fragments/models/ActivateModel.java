/*
 * Sends an activation code for the logged-in customer to the CustomerKeyVerification endpoint and
 * keeps the parsed reply in a static JSONObject shared by all callers. callActivateApi builds the
 * request body and posts it through the shared RestClient. On completion it stores the reply and
 * then calls observer.OnSuccess, while request errors go to observer.OnFailure. getActivateModel
 * reads the last stored reply.
 */
package com.obvanor.quikchik.fragments.models;

import android.app.Activity;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateModel implements Serializable {

    private String key = "";
    /**
     * Last reply from callActivateApi; null until the first reply arrives, and replaced by each
     * later reply that parses as JSON.
     */
    public static JSONObject activateModel;

    public static void callActivateApi(String otp, Activity activity, final DataObserver observer) {

        // Any exception while building or posting the request, including one from a null current
        // user, is printed here and the observer receives no callback.
        try {
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            JSONObject otpObject = new JSONObject();
            otpObject.put("customerId", String.valueOf(customerDetails.getCustomerId()));
            otpObject.put("restaurantId", String.valueOf(27));
            otpObject.put("activationcode", otp);
            RestClient.getInstance().post(activity, "CustomerKeyVerification", otpObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object resultData) {

                    try {
                        // A reply that is not valid JSON leaves the previously stored value in
                        // place.
                        setActivateModel(new JSONObject(resultData.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String errorMessage, int statusCode, RequestCode requestCode) {
                    observer.OnFailure(errorMessage, requestCode);
                }
            }, RequestCode.ACTIVATE, true, RequestType.POST, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static JSONObject getActivateModel() {
        return activateModel;
    }

    public static void setActivateModel(JSONObject activateModel) {
        ActivateModel.activateModel = activateModel;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}

/*
 * Asks the service to resend the activation key to the logged-in customer and keeps its answer.
 * callResendActivationKeyApi posts the customer id; on success the answer text is parsed into the
 * static objResponse before the observer is told, so getObjResponse holds it in OnSuccess.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.ApiList;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the service to send the logged-in customer's activation key again. The answer (with its
 * message) is kept in a single static field, as ForgotPassword keeps its own.
 */
public class ResendActivationModel {

    /**
     * Starts as an empty object and is only ever replaced by a parsed one, so getObjResponse never
     * returns null.
     */
    private static JSONObject objResponse = new JSONObject();

    public static JSONObject getObjResponse() {
        return objResponse;
    }

    public void callResendActivationKeyApi(Context context, final DataObserver observer) {
        try {
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            JSONObject jsonObject = new JSONObject();
            // With no logged-in customer the id 0 is sent.
            jsonObject.put(ApiList.API_KEY_CUSTOMERID, customerDetails != null ? customerDetails.getCustomerId() : 0);
            jsonObject.put(ApiList.API_KEY_RESTAURANTID, 27);
            RestClient.getInstance().post(context, ApiList.API_RESENDACTIVATIONKEY, jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object result) {
                    try {
                        // If the answer text is not a JSON object, the error is printed,
                        // objResponse keeps its earlier value, and success is still reported.
                        objResponse = new JSONObject(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String message, int status, RequestCode requestCode) {
                    observer.OnFailure(message, requestCode);
                }
            }, RequestCode.RESENDACTIVATION, true, RequestType.POST, true);
        } catch (JSONException e) {
            // A failure building the body is only printed; the observer hears nothing.
            e.printStackTrace();
        }
    }
}

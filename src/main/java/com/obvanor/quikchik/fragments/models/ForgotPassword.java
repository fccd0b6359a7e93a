/*
 * Asks the server to start a password reset for a username and keeps the raw JSON reply in a
 * static field. callForgotPassAPI sends the username and restaurant id as string pairs through
 * postPair. On completion it parses the reply text into objResponse and then calls OnSuccess. The
 * constructor resets that shared field, so creating an instance clears any earlier reply.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.utils.Debug;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword {

    private String result = "";
    private String status = "";
    /**
     * Shared by all instances; readers get the reply of the latest completed call.
     */
    private static JSONObject objResponse;

    /**
     * Every new instance replaces the shared reply with an empty object, so read getObjResponse()
     * before creating another instance.
     */
    public ForgotPassword() {
        objResponse = new JSONObject();
    }

    public static JSONObject getObjResponse() {
        return objResponse;
    }

    public static void setObjResponse(JSONObject objResponse) {
        ForgotPassword.objResponse = objResponse;
    }

    public void callForgotPassAPI(String email, final Context context, final DataObserver dataObserver) {

        Map<String, String> forgotPasswordPostParam = new HashMap<String, String>();
        // The email argument is sent under the key "username".
        forgotPasswordPostParam.put("username", email);
        forgotPasswordPostParam.put("restaurantId", String.valueOf(27));
        Debug.trace("forgotPasswordPostParam ", forgotPasswordPostParam.toString());

        RestClient.getInstance().postPair(context, "ForgottPassword", forgotPasswordPostParam,
                new RequestListener() {
                    @Override
                    public void onRequestComplete(RequestCode requestCode, Object result) {
                        try {
                            // If the reply text is not valid JSON, the error is printed and
                            // objResponse keeps its previous value. That value is empty after a
                            // fresh constructor, and OnSuccess still runs.
                            ForgotPassword.setObjResponse(new JSONObject(result.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dataObserver.OnSuccess(requestCode);
                    }

                    @Override
                    public void onRequestError(String message, int status, RequestCode requestCode) {
                        dataObserver.OnFailure(message, requestCode);
                    }
                }, RequestCode.FORGOT_PASSWORD, Boolean.TRUE, RequestType.JSON_REQUEST_POST);
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

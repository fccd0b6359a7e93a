/*
 * Reports the device's push token and device details to the server without telling any caller the
 * outcome. callUpdateDeviceTokenAPI gathers the customer id, the stored token, app version, device
 * name and model, device type and location id, then posts them. Success is ignored, and a failure
 * is only written to the debug trace.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.utils.Debug;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTokenModel implements Serializable {

    /**
     * Only JSONException is caught here; other exceptions thrown by the helpers reach the caller.
     */
    public void callUpdateDeviceTokenAPI(final Context context) {

        try {
            JSONObject jsonObject = new JSONObject();

            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            if (customerDetails != null) {
                jsonObject.put("customerId", customerDetails.getCustomerId());
            } else {
                jsonObject.put("customerId", 0);
            }

            // When no token has been saved under "deviceToken", the resource string
            // str_default_string is sent instead.
            jsonObject.put("deviceToken", PrefHelper.getInstance().getString("deviceToken", context.getString(R.string.str_default_string)));
            jsonObject.put("appVersion", Utils.getInstance().getAppVersion());
            // The same helper supplies both deviceName and deviceModel; its boolean argument
            // selects which value it returns.
            jsonObject.put("deviceName", Utils.getInstance().getDeviceModel(true));
            jsonObject.put("deviceModel", Utils.getInstance().getDeviceModel(false));
            jsonObject.put("deviceType", BaseConstants.DEVICE_TYPE);
            jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            jsonObject.put("restaurantId", 27);

            RestClient.getInstance().post(context, "UpdateDeviceToken", jsonObject,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object result) {
                        }

                        @Override
                        public void onRequestError(String message, int status, RequestCode requestCode) {
                            Debug.trace(message);
                        }
                    }, RequestCode.UPDATEDEVICETOKEN, Boolean.FALSE, RequestType.POST, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

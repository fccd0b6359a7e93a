/*
 * Fetches the server's current date-time and keeps it in two static places: the whole reply model
 * and its datetime string. callGetCurrentTime posts the customer, restaurant and location ids. On
 * success it stores the reply, copies its datetime into currentTime, and then calls the observer,
 * so both should be read after OnSuccess.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;

import org.json.JSONObject;

public class GetCurrentTimeModel implements Serializable {

    /**
     * Null until the first successful call; each success overwrites it.
     */
    private static GetCurrentTimeModel currentTimeModel;
    /**
     * Public and assigned directly, so any code can change it. It holds the last datetime copied
     * from a reply and is null before the first one.
     */
    public static String currentTime;
    private String datetime = "";

    public static GetCurrentTimeModel getCurrentTimeModel() {
        return currentTimeModel;
    }

    public static void setCurrentTimeModel(GetCurrentTimeModel currentTimeModel) {
        GetCurrentTimeModel.currentTimeModel = currentTimeModel;
    }

    public void callGetCurrentTime(final Context context, final DataObserver dataObserver) {

        try {
            JSONObject jsonObject = new JSONObject();
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            if (customerDetails != null) {
                jsonObject.put("customerId", customerDetails.getCustomerId());

            } else {
                jsonObject.put("customerId", 0);
            }
            jsonObject.put("restaurantId", 27);
            jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));

            RestClient.getInstance().post(context, "getCurrentTime", jsonObject,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object result) {
                            // Must be stored before the next line, which reads it back through
                            // getCurrentTimeModel().
                            GetCurrentTimeModel.setCurrentTimeModel((GetCurrentTimeModel) result);
                            // currentTime takes the string as it is at this moment; later
                            // setDatetime calls on the model do not update it.
                            GetCurrentTimeModel.currentTime = getCurrentTimeModel().getDatetime();
                            dataObserver.OnSuccess(requestCode);
                        }

                        @Override
                        public void onRequestError(String message, int status, RequestCode requestCode) {
                            dataObserver.OnFailure(message, requestCode);
                        }
                    }, RequestCode.GET_CURRENT_TIME, Boolean.TRUE, RequestType.POST, true);

        } catch (Exception e) {
            // Exceptions while the body is being built are printed and swallowed. No request is
            // sent and the observer hears nothing.
            e.printStackTrace();
        }

    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}

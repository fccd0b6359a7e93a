/*
 * Fetches the customer's saved delivery addresses and keeps the reply in a static field.
 * callGetDeliveryAddressApi posts the customer, restaurant and location ids. On success the reply
 * is stored before the observer is told; it holds a ukdatetime string and a list of
 * AddressListModel entries. Screens read it through getDeliveryAddressModel() after OnSuccess, and
 * it is null before the first success.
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
import java.util.ArrayList;

import org.json.JSONObject;

public class GetDeliveryAddressModel implements Serializable {

    /**
     * Each success overwrites it, so it holds only the latest reply.
     */
    private static GetDeliveryAddressModel deliveryAddressModel;
    private String ukdatetime = "";
    /**
     * Starts as an empty list rather than null, so a model built without a reply still gives a
     * list that can be iterated.
     */
    private ArrayList<AddressListModel> AddressLists = new ArrayList<>();

    public static GetDeliveryAddressModel getDeliveryAddressModel() {
        return deliveryAddressModel;
    }

    public static void setDeliveryAddressModel(GetDeliveryAddressModel deliveryAddressModel) {
        GetDeliveryAddressModel.deliveryAddressModel = deliveryAddressModel;
    }

    public void callGetDeliveryAddressApi(final Context context, final DataObserver dataObserver) {

        try {
            JSONObject jsonObject = new JSONObject();
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            if (customerDetails != null) {
                jsonObject.put("customerId", customerDetails.getCustomerId());

            } else {
                // With no logged-in customer, customerId 0 is sent.
                jsonObject.put("customerId", 0);
            }
            jsonObject.put("restaurantId", 27);
            jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));

            RestClient.getInstance().post(context, "getDeliveryAddress_Version1", jsonObject,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object result) {
                            // The result must be a GetDeliveryAddressModel. It is stored before
                            // OnSuccess so the observer can read the new addresses.
                            GetDeliveryAddressModel.setDeliveryAddressModel((GetDeliveryAddressModel) result);
                            dataObserver.OnSuccess(requestCode);
                        }

                        @Override
                        public void onRequestError(String message, int status, RequestCode requestCode) {
                            dataObserver.OnFailure(message, requestCode);
                        }
                    }, RequestCode.GET_DELIVERY_ADDRESS, Boolean.TRUE, RequestType.POST, true);

        } catch (Exception e) {
            // Exceptions while the body is being built are printed and swallowed. No request is
            // sent and neither observer method runs.
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored list itself, so edits by callers change the cached model.
     */
    public ArrayList<AddressListModel> getAddressLists() {
        return AddressLists;
    }

    public String getUkdatetime() {
        return ukdatetime;
    }

    public void setAddressLists(ArrayList<AddressListModel> addressLists) {
        AddressLists = addressLists;
    }

    public void setUkdatetime(String ukdatetime) {
        this.ukdatetime = ukdatetime;
    }

}

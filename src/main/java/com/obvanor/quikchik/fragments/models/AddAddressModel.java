/*
 * Posts a new delivery address for the logged-in customer to the addDeliveryAddresss endpoint and
 * keeps the reply in a static field. callAddAddressApi copies the fields of an AddressListModel
 * into a nested body and sends it through the shared RestClient. On completion it stores the
 * result and then calls observer.OnSuccess, while errors are passed to observer.OnFailure. The
 * instance fields are plain values with getters, setters and zero defaults.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressModel implements Serializable {

    /**
     * Result of the most recent completed call, shared by all instances; null before the first
     * one.
     */
    private static AddAddressModel addAddressModel;

    private int deliveryaddressId = 0;
    private float latitude = 0.0F;
    private float longitude = 0.0F;

    public static AddAddressModel getAddAddressModel() {
        return addAddressModel;
    }

    public static void setAddAddressModel(AddAddressModel addAddressModel) {
        AddAddressModel.addAddressModel = addAddressModel;
    }

    /**
     * addressModel must not be null: only JSONException is caught, so a NullPointerException from
     * it escapes to the caller.
     */
    public void callAddAddressApi(Context context,final DataObserver observer, final AddressListModel addressModel) {

        try {
            JSONObject addressObject = new JSONObject();
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            // With no logged-in user the id is sent as the string "0"; a customer id of 15 is sent
            // as "15".
            addressObject.put("customerId",customerDetails != null ? String.valueOf(customerDetails.getCustomerId()) : String.valueOf(0) );
            addressObject.put("address1", addressModel.getAddress1());
            addressObject.put("address2", addressModel.getAddress2());
            addressObject.put("landmark", addressModel.getLandmark());
            addressObject.put("city",addressModel.getCity() );
            addressObject.put("zipcode", addressModel.getZipcode());
            JSONObject addAddressObject = new JSONObject();
            // Address fields go inside DeliveryAddressInfo, while restaurantId sits beside it at
            // the top level.
            addAddressObject.put("DeliveryAddressInfo", addressObject);
            addAddressObject.put("restaurantId", String.valueOf(27));

            RestClient.getInstance().post(context, "addDeliveryAddresss", addAddressObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object resultData) {
                    // The cast requires RestClient to deliver an AddAddressModel for
                    // RequestCode.ADDADDRESS; any other type throws ClassCastException before the
                    // observer is told.
                    setAddAddressModel((AddAddressModel) resultData);
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String errorMessage, int statusCode,
                                           RequestCode requestCode) {
                    observer.OnFailure(errorMessage, requestCode);
                }
            }, RequestCode.ADDADDRESS, true, RequestType.POST ,true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getDeliveryaddressId() {
        return deliveryaddressId;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setDeliveryaddressId(int deliveryaddressId) {
        this.deliveryaddressId = deliveryaddressId;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}

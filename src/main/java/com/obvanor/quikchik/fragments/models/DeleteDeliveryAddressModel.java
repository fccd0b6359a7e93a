/*
 * Asks the server to delete one delivery address by its id, along with the fixed restaurant id.
 * The reply, which carries a message, is kept in a static field. That field is set before the
 * observer's OnSuccess runs, so the handler can read
 * getDeleteDeliveryAddressDetails().getMessage().
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;

import org.json.JSONObject;

public class DeleteDeliveryAddressModel implements Serializable {

    /**
     * Starts empty, so getMessage does not return null on a freshly built instance.
     */
    private  String message = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static DeleteDeliveryAddressModel getDeleteDeliveryAddressDetails() {
        return deleteDeliveryAddressModel;
    }

    public static void setDeleteDeliveryAddressModel(DeleteDeliveryAddressModel deleteDeliveryAddressCustomerModel) {
        DeleteDeliveryAddressModel.deleteDeliveryAddressModel = deleteDeliveryAddressCustomerModel;
    }

    /**
     * Null until the first successful delete, and replaced on each later one.
     */
    private  static DeleteDeliveryAddressModel deleteDeliveryAddressModel;



    /**
     * The address id comes after the observer in the parameter list. If building the request
     * throws, the exception is printed and the observer is never called.
     */
    public void callDeleteDeliveryAddressApi(Context mContext, final DataObserver observer,int deliveryaddressId) {
        try {
            JSONObject postParam = new JSONObject();
            postParam.put("deliveryaddressId", deliveryaddressId);
            postParam.put("restaurantId", 27);
            RestClient.getInstance().post(mContext, "deleteDeliveryAddress", postParam, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode mRequestCode, Object data) {
                    DeleteDeliveryAddressModel.setDeleteDeliveryAddressModel((DeleteDeliveryAddressModel) data);
                    // The observer is called without a null check, so callers must pass one.
                    observer.OnSuccess(mRequestCode);
                }

                @Override
                public void onRequestError(String errorMsg, int statusCode, RequestCode mRequestCode) {
                    observer.OnFailure(errorMsg, mRequestCode);
                }
            }, RequestCode.DELETEDELIVERYADDRESS, true, RequestType.POST, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

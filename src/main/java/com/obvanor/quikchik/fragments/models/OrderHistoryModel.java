/*
 * Fetches the logged-in customer's order history and holds each past order's id, number, date and
 * total. callOrderHistoryApi posts the customer id; on success it replaces the static arrayOrders
 * and then notifies the observer, which reads the list through getArrayOrders. A failure only
 * passes the message on, leaving any earlier list in place.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/** A past order in the customer's history. */
public class OrderHistoryModel implements Serializable {
    private int orderId = 0;
    private String orderNo = "";
    private String orderDate = "";
    private float totalAmount = 0;

    /** The logged-in customer's orders from the last answer; null before it. */
    private static ArrayList<OrderHistoryModel> arrayOrders;

    public static ArrayList<OrderHistoryModel> getArrayOrders() {
        return arrayOrders;
    }

    @SuppressWarnings("unchecked")
    public void callOrderHistoryApi(Context context, final DataObserver observer) {
        try {
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            JSONObject jsonObject = new JSONObject();
            // With no logged-in customer the id 0 is sent rather than the call stopping early.
            jsonObject.put(ApiList.API_KEY_CUSTOMERID, customerDetails != null ? customerDetails.getCustomerId() : 0);
            jsonObject.put(ApiList.API_KEY_RESTAURANTID, 27);
            RestClient.getInstance().post(context, ApiList.API_GETORDERHISTORY, jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object result) {
                    // A fresh list is made on each success, so after one the getter never returns
                    // null, and a null result gives an empty list.
                    arrayOrders = new ArrayList<>();
                    if (result != null) {
                        // The result is cast unchecked to a collection of OrderHistoryModel; an
                        // element of another type would fail only when it is later read.
                        arrayOrders.addAll((Collection<OrderHistoryModel>) result);
                    }
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String message, int status, RequestCode requestCode) {
                    observer.OnFailure(message, requestCode);
                }
            }, RequestCode.ORDERHISTORY, true, RequestType.POST, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public float getTotalAmount() {
        return totalAmount;
    }
}

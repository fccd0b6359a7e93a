/*
 * Fetches one placed order by id and holds its lines, redeemed offers, status and charges.
 * callOrderHistoryDetailsApi posts the request; on success the answer replaces the static
 * orderHistoryDetails and only then is the observer told, so a caller reads GetOrderHistoryDetails
 * from OnSuccess or after it. Each fetch overwrites the order held before.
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

/**
 * One placed order as the service stored it: its items, redeemed offers, status and charges. The
 * last fetched order is kept in a single static field.
 */
public class OrderHistoryDetailsModel implements Serializable {
    private ArrayList<OrderedItem> orderedItems = new ArrayList<>();
    private ArrayList<OrderedOffer> orderedOffers = new ArrayList<>();
    private OrderStatusHistory orderStatusHistory = new OrderStatusHistory();
    /**
     * Charges with no initializer, so each reads 0 when the answer gives no value.
     */
    private float taxes, additionalTaxPer, additionalTax, discount, discountPer, discountAmt, driverTip, SystemAccessFee;

    /**
     * Shared across instances and null until the first successful answer, although it is filled by
     * an instance method.
     */
    private static OrderHistoryDetailsModel orderHistoryDetails;

    public static OrderHistoryDetailsModel GetOrderHistoryDetails() {
        return orderHistoryDetails;
    }

    public void callOrderHistoryDetailsApi(Context context, final DataObserver observer, int orderId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            // The fixed value 27 goes under API_KEY_RESTAURANTID in every request, beside the
            // order id under "orderId".
            jsonObject.put(ApiList.API_KEY_RESTAURANTID, 27);
            RestClient.getInstance().post(context, ApiList.API_ORDERHISTORYDETAILS, jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object result) {
                    // The result is cast without a check, so a null result leaves the field null
                    // while the observer is still told of success.
                    orderHistoryDetails = (OrderHistoryDetailsModel) result;
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String message, int status, RequestCode requestCode) {
                    observer.OnFailure(message, requestCode);
                }
            }, RequestCode.ORDERHISTORYDETAILS, true, RequestType.POST, true);
        } catch (JSONException e) {
            // If building the JSON body fails, the error is only printed and the observer is never
            // called.
            e.printStackTrace();
        }
    }

    public ArrayList<OrderedItem> getOrderedItems() {
        return orderedItems;
    }

    public ArrayList<OrderedOffer> getOrderedOffers() {
        return orderedOffers;
    }

    public OrderStatusHistory getOrderStatusHistory() {
        return orderStatusHistory;
    }

    public float getTaxes() {
        return taxes;
    }

    public float getAdditionalTaxPer() {
        return additionalTaxPer;
    }

    public float getAdditionalTax() {
        return additionalTax;
    }

    public float getDiscount() {
        return discount;
    }

    public float getDiscountPer() {
        return discountPer;
    }

    public float getDiscountAmt() {
        return discountAmt;
    }

    public float getDriverTip() {
        return driverTip;
    }

    public float getSystemAccessFee() {
        return SystemAccessFee;
    }
}

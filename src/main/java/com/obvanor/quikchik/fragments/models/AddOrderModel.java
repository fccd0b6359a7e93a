/*
 * Submits an order to the addOrders endpoint and keeps the reply in a static AddOrderModel. The
 * caller supplies the whole request body, and callAddOrderAPI posts it unchanged through the
 * shared RestClient. On completion it stores the result and then calls observer.OnSuccess, while
 * errors go to observer.OnFailure. The instance fields are string values with getters and setters.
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

public class AddOrderModel implements Serializable {

    /**
     * All values are kept as strings, including amounts and dates, and default to empty strings
     * rather than null.
     */
    private String cardCount = "", message = "", orderId = "", orderNo = "";
    private String orderdate = "", paymenturl = "", totalamount = "";

    /**
     * Most recent result, shared across instances; null until a call completes.
     */
    public static AddOrderModel addOrderModel;

    public static AddOrderModel getAddOrderModel() {
        return addOrderModel;
    }

    public static void setAddOrderModel(AddOrderModel addOrderModel) {
        AddOrderModel.addOrderModel = addOrderModel;

    }

    /**
     * priceObject is the complete request body; nothing is added to it or checked here.
     */
    public void callAddOrderAPI(Context context,final DataObserver observer, JSONObject priceObject) {


        try {


            RestClient.getInstance().post(context, "addOrders", priceObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object resultData) {


                  // The cast needs RestClient to return an AddOrderModel for
                  // RequestCode.ADD_ORDER; otherwise ClassCastException is thrown before the
                  // observer hears back.
                  setAddOrderModel((AddOrderModel) resultData);

                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String errorMessage, int statusCode,
                                           RequestCode requestCode) {
                    observer.OnFailure(errorMessage, requestCode);
                }
            }, RequestCode.ADD_ORDER, true, RequestType.POST, true);

        } catch (Exception e) {
            // Exceptions thrown while posting are printed, not rethrown, and leave the observer
            // uncalled.
            e.printStackTrace();
        }
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public String getPaymenturl() {
        return paymenturl;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public void setPaymenturl(String paymenturl) {
        this.paymenturl = paymenturl;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }
}

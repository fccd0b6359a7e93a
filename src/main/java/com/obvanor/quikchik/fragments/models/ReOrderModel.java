/*
 * Fetches a past order's lines in the form the cart uses to rebuild it. The static callReOrderAPi
 * posts the order id; on success the answer replaces the static reOrderModel and then the observer
 * is told, so callers read getReOrderModel from OnSuccess. Errors only forward the message.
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
 * A past order in the form the cart takes it back. The last answer is kept in a single static
 * field.
 */
public class ReOrderModel implements Serializable {
    private ArrayList<ReOrderedItem> orderedItems = new ArrayList<>();

    /**
     * Null before the first successful answer; each later answer overwrites it.
     */
    private static ReOrderModel reOrderModel;

    public static ReOrderModel getReOrderModel() {
        return reOrderModel;
    }

    /**
     * Static, unlike the other fetch methods in these models, so no instance is needed to call it.
     */
    public static void callReOrderAPi(Context context, final DataObserver observer, int orderId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            jsonObject.put(ApiList.API_KEY_RESTAURANTID, 27);
            RestClient.getInstance().post(context, ApiList.API_REORDER_INFO, jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object result) {
                    // An unchecked cast; a null result clears the held order while success is
                    // still reported.
                    reOrderModel = (ReOrderModel) result;
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String message, int status, RequestCode requestCode) {
                    observer.OnFailure(message, requestCode);
                }
            }, RequestCode.REORDER, true, RequestType.POST, true);
        } catch (JSONException e) {
            // A JSON build error is printed and the observer is not called.
            e.printStackTrace();
        }
    }

    public ArrayList<ReOrderedItem> getOrderedItems() {
        return orderedItems;
    }
}

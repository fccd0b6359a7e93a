/*
 * Sends a request that removes one menu item from the current customer's favourites and keeps the
 * parsed reply in a static field. callDeleteFavAPI builds the JSON body and posts it through the
 * RestClient singleton. On completion it stores the result and then tells the observer. Callers
 * should read getDeleteFavouriteModel() only after OnSuccess; it stays null until the first
 * success.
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

public class DeleteFavouriteModel implements Serializable {

    /**
     * Shared by all instances. Each successful call replaces it, so it holds only the latest
     * reply.
     */
    public static DeleteFavouriteModel deleteFavouriteModel;
    /**
     * Starts as the empty string, so getMessage returns "" rather than null until a value is set.
     */
    private String message = "";

    public static DeleteFavouriteModel getDeleteFavouriteModel() {
        return deleteFavouriteModel;
    }

    public static void setDeleteFavouriteModel(DeleteFavouriteModel deleteFavouriteModel) {
        DeleteFavouriteModel.deleteFavouriteModel = deleteFavouriteModel;
    }

    /**
     * Any exception while the body is being built is caught and printed. In that case no request
     * is sent and neither observer method runs.
     */
    public void callDeleteFavAPI(final Context context, final DataObserver dataObserver, int itemId) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("restaurantId", 27);
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            if (customerDetails != null) {
                jsonObject.put("customerId", customerDetails.getCustomerId());

            } else {
                // With no logged-in user, the request still goes out, with customerId 0.
                jsonObject.put("customerId", 0);

            }

            jsonObject.put("menuitemId", itemId);

            RestClient.getInstance().post(context, "DeleteFavorite", jsonObject,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object result) {
                            // The result must be a DeleteFavouriteModel. It is stored before
                            // OnSuccess so the observer can read the new reply.
                            DeleteFavouriteModel.setDeleteFavouriteModel((DeleteFavouriteModel) result);
                            dataObserver.OnSuccess(requestCode);
                        }

                        @Override
                        public void onRequestError(String message, int status, RequestCode requestCode) {
                            dataObserver.OnFailure(message, requestCode);

                        }
                    }, RequestCode.DELETE_FAVOURITE, Boolean.TRUE, RequestType.POST, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}

/*
 * Posts a menu item as a favorite for the logged-in customer to the addFavorite endpoint and keeps
 * the parsed reply in a static JSONObject. callAddFavoriteApi builds a body of numeric ids and
 * posts it through the shared RestClient. On completion it parses the reply and then notifies the
 * observer, while request errors go to observer.OnFailure.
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

public class AddFavoriteModel implements Serializable {
    /**
     * Shared by every instance and by all calls; each reply that parses replaces it.
     */
    public static JSONObject objResponse;
    /**
     * Constructing an instance resets the shared reply to an empty JSONObject, discarding any
     * earlier one.
     */
    public AddFavoriteModel() {

        objResponse=new JSONObject();

    }

    public static JSONObject getObjResponse() {
        return objResponse;
    }

    public static void setObjResponse(JSONObject objResponse) {
        AddFavoriteModel.objResponse = objResponse;
    }

    public void callAddFavoriteApi(Context context,final DataObserver observer, int menuItemId) {

        try {

            JSONObject addfavoriteObject = new JSONObject();
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();

            // Ids are sent as JSON numbers, not strings; with no logged-in user customerId is 0.
            if (customerDetails != null) {
                addfavoriteObject.put("customerId", customerDetails
                        .getCustomerId());
            }
            else {
                addfavoriteObject.put("customerId", 0);
            }
            addfavoriteObject.put("restaurantId",27);
            addfavoriteObject.put("menuItemId",menuItemId);

            RestClient.getInstance().post(context, "addFavorite", addfavoriteObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object resultData) {

                    try {
                        // OnSuccess runs only after the reply parses; a parse failure is printed
                        // and neither observer method is called.
                        setObjResponse(new JSONObject(resultData.toString()));

                        observer.OnSuccess(requestCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onRequestError(String errorMessage, int statusCode,
                                           RequestCode requestCode) {
                    observer.OnFailure(errorMessage, requestCode);
                }
            }, RequestCode.ADD_FAVOURITE, true, RequestType.POST ,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

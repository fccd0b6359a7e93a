/*
 * Loads the current customer's favourite menu items and keeps them in a static list. Each
 * FavouriteModel is one favourite row: item id, customer id, sort order, creation date, name and
 * description. callGetFavouritesAPI posts the restaurant, customer and location ids. On success
 * the returned collection is copied into a new list and stored before the observer is told, so
 * getArrayFavourite() should be read after OnSuccess.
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
import java.util.Collection;

import org.json.JSONObject;

public class FavouriteModel implements Serializable {

    /**
     * Null until the first successful load. Each success swaps in a new list instead of adding to
     * the old one, so earlier loads never pile up duplicates.
     */
    public static ArrayList<FavouriteModel> arrayFavourite;
    private int menuitemid = 0;
    private int customerid = 0;
    private int sortorder = 0;
    private String creationdate = "";
    private String menuItemName = "";
    private String description = "";

    public static ArrayList<FavouriteModel> getArrayFavourite() {
        return arrayFavourite;
    }

    public static void setArrayFavourite(ArrayList<FavouriteModel> arrayFavourite) {
        FavouriteModel.arrayFavourite = arrayFavourite;
    }

    public void callGetFavouritesAPI(final Context context, final DataObserver dataObserver) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("restaurantId", 27);
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            if (customerDetails != null) {
                jsonObject.put("customerId", customerDetails.getCustomerId());

            } else {
                // With no logged-in customer, customerId 0 is sent.
                jsonObject.put("customerId", 0);
            }
            jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));

            RestClient.getInstance().post(context, "getMenuItemFavorite_Version1", jsonObject,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object result) {
                            // Copying into a fresh ArrayList keeps the stored list separate from
                            // the collection object the client returned. The elements themselves
                            // are still shared.
                            ArrayList<FavouriteModel> list = new ArrayList<>();
                            // The cast is unchecked, so an element that is not a FavouriteModel
                            // only fails later, when it is read as one.
                            list.addAll((Collection<FavouriteModel>) result);
                            FavouriteModel.setArrayFavourite(list);
                            // Runs after the list is stored so the observer sees the new
                            // favourites.
                            dataObserver.OnSuccess(requestCode);
                        }

                        @Override
                        public void onRequestError(String message, int status, RequestCode requestCode) {
                            dataObserver.OnFailure(message, requestCode);
                        }
                    }, RequestCode.GET_FAVOURITE, Boolean.TRUE, RequestType.POST, true);

        } catch (Exception e) {
            // Exceptions while the body is being built are printed and swallowed. No request goes
            // out and neither observer method runs.
            e.printStackTrace();
        }

    }

    public String getCreationdate() {
        return creationdate;
    }

    public int getCustomerid() {
        return customerid;
    }

    public String getDescription() {
        return description;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    public int getMenuitemid() {
        return menuitemid;
    }

    public int getSortorder() {
        return sortorder;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMenuItemName(String menuItemName) {
        this.menuItemName = menuItemName;
    }

    public void setMenuitemid(int menuitemid) {
        this.menuitemid = menuitemid;
    }

    public void setSortorder(int sortorder) {
        this.sortorder = sortorder;
    }

}

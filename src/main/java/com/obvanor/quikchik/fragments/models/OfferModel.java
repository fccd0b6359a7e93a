/*
 * Holds the offer list and menu-item list returned for the current location, with one static slot
 * for the latest response. getOfferModel and getOfferModelDetails both read that same slot. The
 * public setOfferModel and the private setOfferModelDetails both write it, so either path replaces
 * what the other stored. callRewardPointApi posts the request and, on success, stores the response
 * through an instance wrapper before notifying the observer.
 */
package com.obvanor.quikchik.fragments.models;

import android.app.Activity;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class OfferModel implements Serializable {
    private ArrayList<OfferModelList> OfferLists = new ArrayList<>();
    private ArrayList<MenuItemListModel> MenuitemList = new ArrayList<>();
    /**
     * Null until set, and shared by every instance, so the latest response from any caller
     * replaces the earlier one.
     */
    private static OfferModel offerModel;

    public static OfferModel getOfferModel() {
        return offerModel;
    }

    public static OfferModel getOfferModelDetails() {
        return offerModel;
    }

    public static void setOfferModel(OfferModel offerModel) {
        OfferModel.offerModel = offerModel;
    }

    private static void setOfferModelDetails(OfferModel offerModel) {
        OfferModel.offerModel = offerModel;
    }

    /**
     * Wraps the static setter in a try-catch that only prints any exception. The observer call
     * that follows still runs.
     */
    private void setOfferModlDetails(OfferModel offermodel) {
        try {
            setOfferModelDetails(offermodel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The body uses the key LocationId, with a capital L, unlike the locationId key in the menu
     * requests. The value is the saved location id, or 0 when none is saved.
     */
    public void callRewardPointApi(Activity context, final DataObserver observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("restaurantId", 27);
            jsonObject.put("LocationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            RestClient.getInstance().post(context, "getRestaurantOffers", jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object object) {
                    // The response must be an OfferModel. It is stored before OnSuccess, so
                    // observers read it through getOfferModel or getOfferModelDetails.
                    OfferModel offermodel = (OfferModel) object;
                    setOfferModlDetails(offermodel);
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String error, int statusCode, RequestCode requestCode) {
                    observer.OnFailure(error, requestCode);
                }
            }, RequestCode.OFFERS, true, RequestType.POST, Boolean.TRUE);
        } catch (Exception e) {
            // An exception while building or posting is only printed, and the observer gets no
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * Both getters return the live lists, not copies, so edits change the stored model.
     */
    public ArrayList<MenuItemListModel> getMenuitemList() {
        return MenuitemList;
    }

    public ArrayList<OfferModelList> getOfferLists() {
        return OfferLists;
    }

    public void setMenuitemList(ArrayList<MenuItemListModel> menuitemList) {
        MenuitemList = menuitemList;
    }

    public void setOfferLists(ArrayList<OfferModelList> offerLists) {
        OfferLists = offerLists;
    }
}

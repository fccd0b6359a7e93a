/*
 * Requests special-offer details for an order amount and keeps the server's answer in one static
 * instance that the rest of the app reads. callSpecialOfferAPI builds a JSON body from a fixed
 * restaurant id, the saved location id, the amount and the logged-in customer's id. It posts that
 * body through RestClient, and on success replaces the static instance before telling the
 * DataObserver; on error it only forwards the message. Each instance otherwise holds a first-order
 * object, a list of offer details and an int flag.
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

import org.json.JSONObject;

public class SpecialOfferModel implements Serializable {

    private SpecialFirstOrder firstOrder = new SpecialFirstOrder();
    private ArrayList<SpecialOfferDetail> specialOfferDetail = new ArrayList<>();
    /**
     * Shared across the app; null until a successful callSpecialOfferAPI or an explicit
     * setSpecialOfferModel call.
     */
    public static SpecialOfferModel specialOfferModel;

    public static SpecialOfferModel getSpecialOfferModel() {
        return specialOfferModel;
    }

    public static void setSpecialOfferModel(SpecialOfferModel specialOfferModel) {
        SpecialOfferModel.specialOfferModel = specialOfferModel;
    }

    public void callSpecialOfferAPI(Context mContext, DataObserver dataObserver, float totalPrice) {
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("restaurantId", 27);
            // Falls back to 0 when no location id has been saved in preferences.
            jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            jsonObject.put("amount", totalPrice);
            jsonObject.put("customerId", CustomerDetails.getCurrentLoginUser().getCustomerId());

            RestClient.getInstance().post(mContext, "checkSpecialOfferNewVersion", jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object response) {
                    // The result is stored before OnSuccess runs, so the observer can read it
                    // through getSpecialOfferModel.
                    setSpecialOfferModel((SpecialOfferModel) response);

                    dataObserver.OnSuccess(requestCode);

                }

                @Override
                public void onRequestError(String error, int statusCode, RequestCode requestCode) {
                    dataObserver.OnFailure(error, requestCode);
                }
            }, RequestCode.SPECIAL_OFFERS, true, RequestType.POST, true);
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed, and the
            // observer then gets neither callback.
            e.printStackTrace();
        }
    }

    public SpecialFirstOrder getFirstOrder() {
        return firstOrder;
    }

    public int getIsfirstOrder() {
        return isfirstOrder;
    }

    public ArrayList<SpecialOfferDetail> getSpecialOfferDetail() {
        return specialOfferDetail;
    }

    public void setFirstOrder(SpecialFirstOrder firstOrder) {
        this.firstOrder = firstOrder;
    }

    public void setIsfirstOrder(int isfirstOrder) {
        this.isfirstOrder = isfirstOrder;
    }

    public void setSpecialOfferDetail(ArrayList<SpecialOfferDetail> specialOfferDetail) {
        this.specialOfferDetail = specialOfferDetail;
    }

    private int isfirstOrder = 0;

}

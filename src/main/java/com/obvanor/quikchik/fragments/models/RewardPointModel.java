/*
 * Holds a customer's total reward points, the points to redeem and the discount they give, and
 * asks the server to check them against an amount. callRewardPointAPI posts the logged-in
 * customer's id, the amount and a points value to checkCustomerRewardPoints. It stores the reply
 * in the static rewardPointModel holder and then notifies the observer.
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

public class RewardPointModel implements Serializable {

    public RewardPointModel() {
        customerId = 0;
        totalrewardpoints = 0;
        discount = 0;
        redeemrewardpoints = 0;
    }

    private int customerId;
    private int totalrewardpoints;
    private float discount;
    private int redeemrewardpoints;
    /**
     * Set by the success callback before OnSuccess runs, and null until the first successful
     * check.
     */
    public static RewardPointModel rewardPointModel = null;


    public static RewardPointModel getRewardPointModel() {
        return rewardPointModel;
    }

    public static void setRewardPointModel(RewardPointModel rewardPointModelClass) {
        rewardPointModel = rewardPointModelClass;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getTotalrewardpoints() {
        return totalrewardpoints;
    }

    public void setTotalrewardpoints(int totalrewardpoints) {
        this.totalrewardpoints = totalrewardpoints;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getRedeemrewardpoints() {
        return redeemrewardpoints;
    }

    public void setRedeemrewardpoints(int redeemrewardpoints) {
        this.redeemrewardpoints = redeemrewardpoints;
    }

    /**
     * Reads the customer id from the current login user with no fallback, unlike the reservation
     * call, so it expects someone to be logged in. Only JSONException is caught here; any other
     * exception from building the body or posting reaches the caller.
     */
    public void callRewardPointAPI(Context mContext, final DataObserver observer, float cardTotal, String customerId) {
        try {
            JSONObject data = new JSONObject();
            data.put("restaurantId", 27);
            data.put("customerId", CustomerDetails.getCurrentLoginUser().getCustomerId());
            data.put("amount", cardTotal);
            data.put("rewardpoints", customerId);
            RestClient.getInstance().post(mContext, "checkCustomerRewardPoints", data,new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object object) {
                    // The cast assumes the client returns a RewardPointModel for REDEEM_POINTS,
                    // and the holder is replaced before the observer hears of success.
                    RewardPointModel.setRewardPointModel((RewardPointModel) object);
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String message, int code, RequestCode requestCode) {
                    observer.OnFailure(message, requestCode);
                }
            }, RequestCode.REDEEM_POINTS, true, RequestType.POST, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads the logged-in customer's profile from the server and keeps it in one static instance.
 * getCustomerDetails sends the customer id and the fixed restaurant id as string key-value pairs
 * through RestClient.postPair. On success it replaces the static instance with the cast response
 * before calling OnSuccess; on error it forwards the message to the DataObserver. Each instance
 * holds the customer's id, email, first name, verification flag, loyalty number, phone and reward
 * points.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.utils.Debug;

import java.io.Serializable;
import java.util.HashMap;

public class UpdateCustomerModel implements Serializable {
    /**
     * Created eagerly, so getUpdateCustomerModel returns a default instance with empty strings and
     * zero values before any fetch.
     */
    public static UpdateCustomerModel updateCustomerModel = new UpdateCustomerModel();
    private int customerId = 0;
    private String emailId = "";
    private String firstname = "";
    private boolean isVerified = false;
    private String loyaltynumber = "";
    private String phone = "";
    private int totalRewardPoints = 0;

    public static UpdateCustomerModel getUpdateCustomerModel() {
        return updateCustomerModel;
    }

    public static void setUpdateCustomerModel(UpdateCustomerModel updateCustomerModel) {
        UpdateCustomerModel.updateCustomerModel = updateCustomerModel;
    }

    public void getCustomerDetails(Context mContext, DataObserver dataObserver, boolean isShowProgress) {

        // Unlike the JSON-body calls in the other models, this one has no try/catch, since filling
        // a map of strings throws no checked exceptions.
        HashMap<String, String> customerDetailsPostParam = new HashMap<>();

        // With no logged-in user the request still goes out with customerId 0.
        CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();

        // Both values are sent as strings because postPair takes a String-to-String map.
        customerDetailsPostParam.put("customerId", String.valueOf(customerDetails != null ? customerDetails.getCustomerId() : 0));
        customerDetailsPostParam.put("restaurantId", String.valueOf(27));

        Debug.trace("customerDetailsPostParam ", customerDetailsPostParam.toString());

        RestClient.getInstance().postPair(mContext, "getCustomerDetails", customerDetailsPostParam, new RequestListener() {

            @Override
            public void onRequestComplete(RequestCode requestCode, Object response) {

                // The previous shared instance is replaced before the observer is told, so
                // OnSuccess handlers see the new data.
                setUpdateCustomerModel((UpdateCustomerModel) response);
                dataObserver.OnSuccess(requestCode);
            }

            @Override
            public void onRequestError(String error, int statusCode, RequestCode requestCode) {

                dataObserver.OnFailure(error, requestCode);
            }
        }, RequestCode.GET_CUSTOMER, isShowProgress, RequestType.JSON_REQUEST_POST);

    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLoyaltynumber() {
        return loyaltynumber;
    }

    public String getPhone() {
        return phone;
    }

    public int getTotalRewardPoints() {
        return totalRewardPoints;
    }

    /**
     * The boolean getter uses the is-prefix, so the property reads as verified.
     */
    public boolean isVerified() {
        return isVerified;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLoyaltynumber(String loyaltynumber) {
        this.loyaltynumber = loyaltynumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTotalRewardPoints(int totalRewardPoints) {
        this.totalRewardPoints = totalRewardPoints;
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }
}

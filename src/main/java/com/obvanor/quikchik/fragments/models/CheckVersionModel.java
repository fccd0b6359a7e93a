/*
 * Carries the app-version check response: update and maintenance messages, an approval flag, an
 * update type, badge values, taxes, discount and a service charge. callCheckVersionApi gathers
 * customer, location and device details into a JSON body and posts it. On success it stores the
 * parsed response in the static checkVersionModel, then calls the observer. A static status int is
 * shared by every instance and is reset by the constructor.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class CheckVersionModel implements Serializable {

    private String updateMessage = "";
    private String url = "";
    private int isAppApproved = 0;
    private String maintenanceMsg = "";

    public boolean isDisplayGeneralMsg() {
        return isDisplayGeneralMsg;
    }

    public void setDisplayGeneralMsg(boolean displayGeneralMsg) {
        isDisplayGeneralMsg = displayGeneralMsg;
    }

    private boolean isDisplayGeneralMsg;

    public String getGeneralMsg() {
        return generalMsg;
    }

    public void setGeneralMsg(String generalMsg) {
        this.generalMsg = generalMsg;
    }

    /**
     * Unlike the other strings, generalMsg has no initial value, so its getter returns null until
     * it is set.
     */
    private String generalMsg;
    public String getBadgCount() {
        return badgCount;
    }

    public void setBadgCount(String badgCount) {
        this.badgCount = badgCount;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    private String badge = "";
    private String badgCount = "";

    public boolean isNextOrdering() {
        return isNextOrdering;
    }

    public void setNextOrdering(boolean nextOrdering) {
        isNextOrdering = nextOrdering;
    }

    private boolean isNextOrdering;

    public float getTaxes() {
        return taxes;
    }

    public void setTaxes(float taxes) {
        this.taxes = taxes;
    }

    private float taxes;

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    private float discount;

    public String getOrderCloserDate() {
        return orderCloserDate;
    }

    public void setOrderCloserDate(String orderCloserDate) {
        this.orderCloserDate = orderCloserDate;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(float serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * No initial value, so getOrderCloserDate returns null until it is set.
     */
    private String orderCloserDate;
    private float serviceCharge;

    private int isUpdateType = 0;

    public int getIsUpdateType() {
        return isUpdateType;
    }

    public void setIsUpdateType(int isUpdateType) {
        this.isUpdateType = isUpdateType;
    }

    public String getMaintenanceMsg() {
        return maintenanceMsg;
    }

    public void setMaintenanceMsg(String maintenanceMsg) {
        this.maintenanceMsg = maintenanceMsg;
    }

    public int getIsAppApproved() {
        return isAppApproved;
    }

    public void setIsAppApproved(int isAppApproved) {
        this.isAppApproved = isAppApproved;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each construction sets the shared static status back to 0, so creating any instance clears a
     * status stored earlier. taxes and discount are 0 already, so setting them again changes
     * nothing.
     */
    public CheckVersionModel() {
        status = 0;
        taxes = 0;
        discount = 0;
    }

    public static CheckVersionModel getCheckVersionModelDetails() {
        return checkVersionModel;
    }

    public static void setCheckVersionModel(CheckVersionModel checkVersionModel) {
        CheckVersionModel.checkVersionModel = checkVersionModel;
    }

    /**
     * Last successful version-check response. It is null until callCheckVersionApi succeeds or
     * setCheckVersionModel is called, and it is public, so callers can also assign it directly.
     */
    public static CheckVersionModel checkVersionModel;
    /**
     * Static, so it is one value for the whole process. It is not part of an instance's serialized
     * form.
     */
    public static int status;

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int status) {
        CheckVersionModel.status = status;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }


    /**
     * The observer is called without a null check, so callers must pass one. Exceptions raised
     * while building the request are printed, and the observer then gets neither callback.
     */
    public void callCheckVersionApi(Context mContext, final DataObserver observer) {
        try {
            JSONObject postParam = new JSONObject();
            // Reads the saved user from preferences. A null result means no one is logged in, and
            // customerId 0 is sent instead.
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            if (customerDetails != null) {
                postParam.put("customerId", customerDetails.getCustomerId());
            } else {
                postParam.put("customerId", 0);
            }
            // The saved location id is sent, or 0 if none is stored.
            postParam.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            postParam.put("appVersion", Utils.getInstance().getAppVersion());
            postParam.put("appType", BaseConstants.DEVICE_TYPE);
            postParam.put("restaurantId", 27);
            // When no device token is saved, the app's default string resource is sent in its
            // place.
            postParam.put("deviceToken", PrefHelper.getInstance().getString("deviceToken", mContext.getString(R.string.str_default_string)));
            postParam.put("appCode", Utils.getInstance().getAppVersionCode());
            postParam.put("deviceName", Utils.getInstance().getDeviceModel(true));
            postParam.put("deviceModel", Utils.getInstance().getDeviceModel(false));

            RestClient.getInstance().post(mContext, "CheckAppVersion", postParam, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode mRequestCode, Object data) {
                    // The response object is cast without a check and replaces the static model
                    // before the observer runs, so OnSuccess handlers can read
                    // getCheckVersionModelDetails.
                    CheckVersionModel.setCheckVersionModel((CheckVersionModel) data);
                    observer.OnSuccess(mRequestCode);

                }

                @Override
                public void onRequestError(String errorMsg, int statusCode, RequestCode mRequestCode) {
                    observer.OnFailure(errorMsg, mRequestCode);
                }
            }, RequestCode.CHECKVERSION, false, RequestType.POST, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

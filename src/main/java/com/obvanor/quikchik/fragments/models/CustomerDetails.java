/*
 * Holds a customer profile and keeps the logged-in user in preferences as a serialized string
 * under one key. loginUser posts phone and password as string pairs, while registerUser posts the
 * full profile to create or update the customer. On success each saves the returned
 * CustomerDetails as the current user before calling the observer. The static helpers read, write
 * and clear that stored string. isLoggedIn only tests that it is non-empty.
 */
package com.obvanor.quikchik.fragments.models;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RegisterBy;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.utils.Debug;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CustomerDetails implements Serializable {

    private int customerId = 0;
    private String firstname = "";
    private String phone = "";
    private String mobile = "";
    private String password = "";

    public boolean isRegisterRequired() {
        return isRegisterRequired;
    }

    public void setRegisterRequired(boolean registerRequired) {
        isRegisterRequired = registerRequired;
    }

    /**
     * Has no initializer, so it starts false.
     */
    private boolean isRegisterRequired;

    public String getLoyaltynumber() {
        return loyaltynumber;
    }

    public void setLoyaltynumber(String loyaltynumber) {
        this.loyaltynumber = loyaltynumber;
    }

    private String emailId = "";
    private boolean isNewCustomer = false;
    private boolean isVerified = false;
    /**
     * Starts as the APP type. registerUser sends this value as SocialMediaFlag and uses it to
     * decide whether to send SocialMediaId.
     */
    private int registerBy = RegisterBy.APP.getType();
    private int totalRewardPoints = 0;
    /**
     * This field is only read through its getter. registerUser sends getRegisterBy(), not this
     * field, under the SocialMediaFlag key.
     */
    private int SocialMediaFlag = 0;
    private String SocialMediaId = "0";

    private int badgCount = 0;
    private String loyaltynumber = "";

    public int getBadgCount() {
        return badgCount;
    }

    public void setBadgCount(int badgCount) {
        this.badgCount = badgCount;
    }

    public int getTotalRewardPoints() {
        return totalRewardPoints;
    }

    public void setTotalRewardPoints(int totalRewardPoints) {
        this.totalRewardPoints = totalRewardPoints;
    }


    public int getRegisterBy() {
        return registerBy;
    }

    public void setRegisterBy(int registerBy) {
        this.registerBy = registerBy;
    }


    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }


    public boolean isNewCustomer() {
        return isNewCustomer;
    }

    public void setNewCustomer(boolean newCustomer) {
        isNewCustomer = newCustomer;
    }


    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * The phone field is sent as the username, and every value is turned into a String because
     * postPair takes a string map. The observer is called without a null check.
     */
    public void loginUser(Context mContext, final DataObserver observer) {
        Map<String, String> loginVerificationPostParam = new HashMap<>();
        loginVerificationPostParam.put("restaurantId", String.valueOf(27));
        loginVerificationPostParam.put("username", phone);
        loginVerificationPostParam.put("password", password);
        // An empty string is sent when no device token has been saved.
        loginVerificationPostParam.put("deviceToken", PrefHelper.getInstance().getString("deviceToken", ""));
        loginVerificationPostParam.put("appType", BaseConstants.DEVICE_TYPE);
        loginVerificationPostParam.put("appVersion", Utils.getInstance().getAppVersion());
        loginVerificationPostParam.put("deviceName", Build.DEVICE);
        loginVerificationPostParam.put("deviceModel", Build.MODEL);
        loginVerificationPostParam.put("deviceType", BaseConstants.DEVICE_TYPE);
        loginVerificationPostParam.put("locationId", String.valueOf(PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0)));
        // Keep the password out of the log
        Map<String, String> loginTraceParam = new HashMap<>(loginVerificationPostParam);
        loginTraceParam.remove("password");
        Debug.trace("loginVerificationPostParam ", loginTraceParam.toString());

        RestClient.getInstance().postPair(mContext, "LoginVerification", loginVerificationPostParam, new RequestListener() {
            @Override
            public void onRequestComplete(RequestCode mRequestCode, Object data) {
                CustomerDetails customerDetails = ((CustomerDetails) data);
                // The response's registerBy is overwritten, so a user saved after login is always
                // marked as an app login whatever the server returned.
                customerDetails.setRegisterBy(RegisterBy.APP.getType());
                // Saving comes before OnSuccess so the observer can read getCurrentLoginUser right
                // away. On error nothing is saved and any earlier user stays.
                saveLoginUserCredentials(customerDetails);
                observer.OnSuccess(mRequestCode);
            }

            @Override
            public void onRequestError(String errorMsg, int statusCode, RequestCode mRequestCode) {
                observer.OnFailure(errorMsg, mRequestCode);
            }
        }, RequestCode.CUSTOMER_LOGIN, true, RequestType.JSON_REQUEST_POST);
    }

    public void setSocialMediaId(String socialMediaId) {
        SocialMediaId = socialMediaId;
    }

    public int getSocialMediaFlag() {
        return SocialMediaFlag;
    }

    public void setSocialMediaFlag(int socialMediaFlag) {
        SocialMediaFlag = socialMediaFlag;
    }

    public String getSocialMediaId() {
        return SocialMediaId;
    }

    /**
     * Posts the profile to addUpdateCustomer as string pairs. On success it clears the
     * register-required flag and stores the returned customer as the logged-in user.
     */
    public void registerUser(Activity mActivity, final DataObserver observer) {
        Map<String, String> userregistrationPostParam = new HashMap<>();
        // If a user is already saved, that user's id is sent instead of this object's. For
        // example, with a saved user of id 12 and this.customerId 0, "12" is sent.
        userregistrationPostParam.put("customerId", String.valueOf(isLoggedIn() ? getCurrentLoginUser().getCustomerId() : getCustomerId()));
        userregistrationPostParam.put("firstName", firstname);
        userregistrationPostParam.put("emailId", emailId);
        userregistrationPostParam.put("phone", phone);
        userregistrationPostParam.put("restaurantId", String.valueOf(27));
        userregistrationPostParam.put("pass", password);
        userregistrationPostParam.put("deviceToken", PrefHelper.getInstance().getString("deviceToken", ""));
        userregistrationPostParam.put("appVersion", Utils.getInstance().getAppVersion());
        userregistrationPostParam.put("deviceName", Build.DEVICE);
        userregistrationPostParam.put("deviceModel", Build.MODEL);
        userregistrationPostParam.put("deviceType", BaseConstants.DEVICE_TYPE);
        userregistrationPostParam.put("loyaltynumber", loyaltynumber);
        userregistrationPostParam.put("locationId", String.valueOf(PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0)));
        userregistrationPostParam.put("SocialMediaFlag", String.valueOf(getRegisterBy()));
        // App registrations send no social media id
        if(getRegisterBy() == RegisterBy.APP.getType()){
            userregistrationPostParam.put("SocialMediaId", "0");
        }else if(getRegisterBy() == RegisterBy.FACEBOOK.getType() || RegisterBy.GOOGLE.getType() == 3){
            userregistrationPostParam.put("SocialMediaId", getSocialMediaId());
        }

        // Keep the password out of the log
        Map<String, String> registrationTraceParam = new HashMap<>(userregistrationPostParam);
        // The request still carries pass. Only the logged copy drops it.
        registrationTraceParam.remove("pass");
        Debug.trace("userregistrationPostParam ", registrationTraceParam.toString());
        RestClient.getInstance().postPair(mActivity, "addUpdateCustomer", userregistrationPostParam, new RequestListener() {
            @Override
            public void onRequestComplete(RequestCode mRequestCode, Object data) {
                CustomerDetails customerDetails = ((CustomerDetails) data);
                // The same preference key is cleared twice, once as int 0 and once as boolean
                // false, both before the user is saved.
                PrefHelper.getInstance().setInt(PrefHelper.KEY_IS_REGISTERREQUIRED, 0);
                PrefHelper.getInstance().setBoolean(PrefHelper.KEY_IS_REGISTERREQUIRED, false);
                // Unlike loginUser, the returned registerBy is stored as received.
                saveLoginUserCredentials(customerDetails);
                observer.OnSuccess(mRequestCode);
            }

            @Override
            public void onRequestError(String errorMsg, int statusCode, RequestCode mRequestCode) {
                observer.OnFailure(errorMsg, mRequestCode);
            }
        }, RequestCode.REGISTER, true, RequestType.JSON_REQUEST_POST);

    }


    /**
     * Rebuilds the user from the stored string through Utils.stringToObject. Callers such as
     * callCheckVersionApi treat a null result as no logged-in user.
     */
    public static CustomerDetails getCurrentLoginUser() {
        CustomerDetails customerDetail = (CustomerDetails) Utils.stringToObject(PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LOGGED_IN_USER,
                ""));
        return customerDetail;
    }

    /**
     * Overwrites any user saved before. It is called on success by both loginUser and
     * registerUser.
     */
    public static void saveLoginUserCredentials(CustomerDetails customerDetail) {
        PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LOGGED_IN_USER, Utils.objectToString(customerDetail));
    }

    /**
     * Only checks that the stored string is non-empty. It does not check that the string can be
     * turned back into a CustomerDetails.
     */
    public static boolean isLoggedIn() {
        return !PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LOGGED_IN_USER,
                "").isEmpty();
    }

    /**
     * Stores an empty string, which isLoggedIn then reads as logged out.
     */
    public static void logoutUser() {
        PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LOGGED_IN_USER, "");
    }

}

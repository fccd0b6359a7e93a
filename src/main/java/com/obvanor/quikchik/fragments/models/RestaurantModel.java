/*
 * Holds the restaurant-wide profile: ids, name, logo, culture and dialling code, about text,
 * social links, feature flags, and reward and first-order values. getRestaurantData posts the
 * fixed restaurant id to getRestaurantAllInfo, casts the reply to RestaurantModel and stores it in
 * the static restaurantModel holder before notifying the observer, so screens read the profile
 * through getRestaurantModel after OnSuccess. The instance making the call only carries the
 * method: its own fields are neither sent nor changed.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;
import android.util.Log;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;

import org.json.JSONObject;

public class RestaurantModel implements Serializable {

    /**
     * Gives every field a default except instagram, which stays null until setInstagram runs, so
     * code that reads it before the server fills it must handle null.
     */
    public RestaurantModel() {
        restaurantId =0;
        ownerId = 0;
        restaurantName ="";
        logoURL = "";
        cultureName = "";
        ISDCode = "";
        AboutUs = "";
        facebookURL = "";
        twitterURL = "";
        isWaiting = false;
        isDelivery = false;
        isTakeaway = false;
        fbShareContent = "";
        rewardValue =0;
        firstOrderDiscount = 0;
        isGeoFencing = false;
        hasMultiplePrices = false;
        isNextOrdering = false;

    }

    private int restaurantId;
    private int ownerId;
    private String restaurantName;
    private String logoURL;
    private String cultureName;
    private String ISDCode;
    private String AboutUs;
    private String facebookURL;
    private String twitterURL;
    private boolean isWaiting;
    private boolean isDelivery;
    private boolean isTakeaway;
    private String fbShareContent;
    private int rewardValue;
    private int firstOrderDiscount;
    private boolean isGeoFencing;
    private boolean hasMultiplePrices;
    private boolean isNextOrdering;

    public static RestaurantModel getRestaurantModel() {
        return restaurantModel;
    }

    private String instagram;
    /**
     * Shared profile from the last successful getRestaurantData call. It is null before then, and
     * each later success replaces it.
     */
    public static RestaurantModel restaurantModel = null;

    public static void setRestaurantModel(RestaurantModel model) {
        restaurantModel = model;

    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public String getCultureName() {

        return cultureName;
    }

    public void setCultureName(String cultureName) {
        this.cultureName = cultureName;
    }

    public String getISDCode() {
        return ISDCode;
    }

    public void setISDCode(String ISDCode) {
        this.ISDCode = ISDCode;
    }

    public String getAboutUs() {
        return AboutUs;
    }

    public void setAboutUs(String aboutUs) {
        AboutUs = aboutUs;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public boolean isWaiting() {
        return isWaiting;
    }

    public void setWaiting(boolean waiting) {
        isWaiting = waiting;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    public void setDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public boolean isTakeaway() {
        return isTakeaway;
    }

    public void setTakeaway(boolean takeaway) {
        isTakeaway = takeaway;
    }

    public String getFbShareContent() {
        return fbShareContent;
    }

    public void setFbShareContent(String fbShareContent) {
        this.fbShareContent = fbShareContent;
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }

    /**
     * Returns the int firstOrderDiscount value, which is 0 unless a setter has changed it.
     */
    public int isFirstOrderDiscount() {
        return firstOrderDiscount;
    }

    public void setFirstOrderDiscount(int firstOrderDiscount) {
        this.firstOrderDiscount = firstOrderDiscount;
    }

    public boolean isGeoFencing() {
        return isGeoFencing;
    }

    public void setGeoFencing(boolean geoFencing) {
        isGeoFencing = geoFencing;
    }

    public boolean isHasMultiplePrices() {
        return hasMultiplePrices;
    }

    public void setHasMultiplePrices(boolean hasMultiplePrices) {
        this.hasMultiplePrices = hasMultiplePrices;
    }

    public boolean isNextOrdering() {
        return isNextOrdering;
    }

    public void setNextOrdering(boolean nextOrdering) {
        isNextOrdering = nextOrdering;
    }

    /**
     * showProgress is passed straight through as the last RestClient argument, while the other
     * model calls here pass true. Exceptions while building or sending are caught and printed, and
     * then the observer is not called.
     */
    public void getRestaurantData(Context mContext, final DataObserver observer, boolean showProgress) {
        try {
            JSONObject data = new JSONObject();
            // Only the restaurant id goes in the body, as the fixed value 27; no location or
            // customer data is sent with this request.
            data.put("restaurantId", 27);
            RestClient.getInstance().post(mContext, "getRestaurantAllInfo", data, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object object) {
                    // The reply must be a RestaurantModel for RESTAURANT requests, or the cast
                    // throws inside the callback. The holder is set and logged before OnSuccess so
                    // the observer sees the new profile.
                    RestaurantModel model = (RestaurantModel) object;
                    RestaurantModel.setRestaurantModel(model);
                    Log.d("TAG", "RestaurantApi:" + model.toString());
                    observer.OnSuccess(requestCode);

                }

                @Override
                public void onRequestError(String message, int code, RequestCode requestCode) {
                    // Logs the failure text, then passes it and the request code to the observer
                    // unchanged; the int status code is not forwarded.
                    Log.d("TAG", "RestaurantApiFail:" + message.toString());
                    observer.OnFailure(message, requestCode);

                }
            }, RequestCode.RESTAURANT, false, RequestType.POST, showProgress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}

/*
 * Fetches and posts customer testimonials, keeping the fetched list and the last post's server
 * message in static fields shared by all instances. getTestimonial posts the fixed restaurant id
 * and copies the returned collection into a new static list. postTestimonial sends this instance's
 * name, phone, email and comment wrapped in a TestimonialInfo object and stores the message from
 * the response's result object. Both update the static state before reporting to a DataObserver.
 * Because the constructor resets both static fields, creating any new instance clears an earlier
 * fetched list and message.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.BaseApplication;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class TestimonialModel implements Serializable {

    /**
     * Static, so it is shared by every instance and replaced wholesale by each successful
     * getTestimonial.
     */
    public static ArrayList<TestimonialModel> testimonialModelArrayList;
    public static String message;
    /**
     * Instance fields describe one testimonial; postTestimonial sends name, phone, email and
     * comment, while the remaining fields are only held for reading.
     */
    private String comment = "";
    private String creationdate = "";
    private String creationdatenew = "";
    private int customerId = 0;
    private String email = "";
    private int locationId = 0;
    private String name = "";
    private String phone = "";
    private int restaurantId = 0;
    private int reviewId = 0;

    /**
     * Resets the shared list and message on every construction, so callers must read them before
     * creating another instance.
     */
    public TestimonialModel() {
        testimonialModelArrayList = new ArrayList<>();
        message = "";
    }

    public static String getMessage() {
        return message;
    }

    public static ArrayList<TestimonialModel> getTestimonialModelArrayList() {
        return testimonialModelArrayList;
    }

    public static void setMessage(String message) {
        TestimonialModel.message = message;
    }

    public static void setTestimonialModelArrayList(ArrayList<TestimonialModel> testimonialModelArrayList) {
        TestimonialModel.testimonialModelArrayList = testimonialModelArrayList;
    }

    public String getComment() {
        return comment;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public String getCreationdatenew() {
        return creationdatenew;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void getTestimonial(Context mContext, DataObserver dataObserver) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Here the restaurant id is sent as the string form of the number, while
            // postTestimonial sends it as an int.
            jsonObject.put("restaurantId", String.valueOf(27));
            RestClient.getInstance().post(mContext, "getTestimonialOfRestaurant", jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object response) {
                    // The response is copied into a fresh list rather than stored as the
                    // collection RestClient returned, and its elements are then used as
                    // TestimonialModel instances.
                    ArrayList<TestimonialModel> arrayList = new ArrayList<>();
                    arrayList.addAll((Collection) response);
                    TestimonialModel.setTestimonialModelArrayList(arrayList);
                    dataObserver.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String error, int statusCode, RequestCode requestCode) {
                    dataObserver.OnFailure(error, requestCode);
                }
            }, RequestCode.GET_TESTIMONIAL, true, RequestType.POST, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postTestimonial(Context mContext, DataObserver dataObserver) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("restaurantId", 27);
            jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);

            // With no logged-in user the testimonial is posted with customerId 0.
            if (CustomerDetails.getCurrentLoginUser() != null)
                jsonObject.put("customerId", CustomerDetails.getCurrentLoginUser().getCustomerId());
            else
                jsonObject.put("customerId", 0);

            jsonObject.put("email", email);
            jsonObject.put("comment", comment);

            // The outer body carries the fields under TestimonialInfo plus the restaurant id again
            // at the top level.
            JSONObject requestObject = new JSONObject();
            requestObject.put("TestimonialInfo", jsonObject);
            requestObject.put("restaurantId", 27);

            RestClient.getInstance().post(mContext, "addTestimonial", requestObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object response) {
                    try {
                        // The response is turned into a string and re-parsed. It must contain a
                        // result object with a message field, whose key names come from string
                        // resources.
                        String str = response.toString();

                        JSONObject jsonObject = new JSONObject(str);
                        JSONObject result = jsonObject.getJSONObject(BaseApplication.mInstance.getString(R.string.key_result));
                        TestimonialModel.setMessage(result.getString(BaseApplication.mInstance.getString(R.string.key_message)));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // OnSuccess is called even if parsing failed, in which case the message keeps
                    // its previous value.
                    dataObserver.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String error, int statusCode, RequestCode requestCode) {
                    dataObserver.OnFailure(error, requestCode);
                }
            }, RequestCode.POST_TESTIMONIAL, true, RequestType.POST, true);
        } catch (JSONException e) {
            // Only JSONException is caught here, so other exceptions raised while building or
            // sending the request propagate to the caller.
            e.printStackTrace();
        }
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public void setCreationdatenew(String creationdatenew) {
        this.creationdatenew = creationdatenew;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }
}

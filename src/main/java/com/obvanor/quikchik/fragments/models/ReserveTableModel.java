/*
 * Holds the details of one table booking and sends them to the server as an addTableReservation
 * POST. A caller fills the fields through the setters, then calls callReserveTableApi with a
 * DataObserver. The JSON body mixes these fields with values taken from the logged-in customer,
 * PrefHelper and the device. The reply is stored in the static reserveTableModel holder before the
 * observer is told of success, so callers read the result through getReserveTableModel, not from
 * the observer call.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class ReserveTableModel implements Serializable {

    /**
     * Sets every numeric field to 0 and most strings to "" so their getters return non-null values
     * before any setter runs; firstname and emailid are not set here and start as null.
     */
    public ReserveTableModel() {
        customerId = 0;
        locationId = 0;
        name = "";
        phone = "";
        email = "";
        comment = "";
        bookingdate = "";
        bookingtime = "";
        noofperson = 0;
        restaurantid = 0;
        ownerphone = "";
        apnToken = "";
        appName = "";
        appFor = "";
        deviceId = "";
        message = "";
    }

    private int customerId;
    private int locationId;
    private String firstname;
    private String emailid;
    private String name;
    private String phone;
    private String email;
    private String comment;
    private String bookingdate;
    private String bookingtime;
    private int noofperson;
    private int restaurantid;
    private String ownerphone;

    private String message;
    /**
     * Shared holder for the last reservation reply. The success callback of callReserveTableApi
     * writes it and each later success replaces it, so it is null until the first success.
     */
    public static ReserveTableModel reserveTableModel = null;


    public static ReserveTableModel getReserveTableModel() {
        return reserveTableModel;
    }

    public static void setReserveTableModel(ReserveTableModel reserveTableModelClass) {
        reserveTableModel = reserveTableModelClass;
    }

    private String apnToken;
    private String appName;
    private String appFor;
    private String deviceId;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getBookingdate() {
        return bookingdate;
    }

    public void setBookingdate(String bookingdate) {
        this.bookingdate = bookingdate;
    }

    public String getBookingtime() {
        return bookingtime;
    }

    public void setBookingtime(String bookingtime) {
        this.bookingtime = bookingtime;
    }

    public int getNoofperson() {
        return noofperson;
    }

    public void setNoofperson(int noofperson) {
        this.noofperson = noofperson;
    }

    public int getRestaurantid() {
        return restaurantid;
    }

    public void setRestaurantid(int restaurantid) {
        this.restaurantid = restaurantid;
    }

    public String getOwnerphone() {
        return ownerphone;
    }

    public void setOwnerphone(String ownerphone) {
        this.ownerphone = ownerphone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApnToken() {
        return apnToken;
    }

    public void setApnToken(String apnToken) {
        this.apnToken = apnToken;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppFor() {
        return appFor;
    }

    public void setAppFor(String appFor) {
        this.appFor = appFor;
    }

    /**
     * Builds the request body and posts it. Nothing is returned: the result reaches callers only
     * through the observer and the static holder. Any exception while building or sending is
     * caught and printed, and then the observer is never called.
     */
    public void callReserveTableApi(Context mContext, final DataObserver observer) {
        try {
            JSONObject data = new JSONObject();
            // A logged-in customer's id takes precedence over the customerId set on this model,
            // and the id is sent as a string, so a logged-in id of 42 goes out as "42".
            data.put("customerId", CustomerDetails.isLoggedIn() ? String.valueOf(CustomerDetails.getCurrentLoginUser().getCustomerId()) : String.valueOf(this.getCustomerId()));
            data.put("deviceid", Utils.getDeviceId(mContext));
            data.put("name", this.getName());
            data.put("phone", this.getPhone());
            data.put("email", this.getEmail());
            data.put("bookingdate", this.getBookingdate());
            data.put("bookingtime", this.getBookingtime());
            data.put("noofperson", this.getNoofperson());
            data.put("comment", this.getComment());
            // restaurantId is the fixed value 27, not this model's restaurantid field. The
            // location id likewise comes from PrefHelper (0 if never stored) rather than
            // locationId, and apnToken comes from the stored deviceToken preference ("" if
            // absent).
            data.put("restaurantId", 27);
            data.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            data.put("ownerphone", this.getOwnerphone());
            data.put("apnToken", PrefHelper.getInstance().getString("deviceToken", ""));
            data.put("appName", this.getAppName());
            // appfor is the literal "android" whatever setAppFor stored, while appName does come
            // from this model.
            data.put("appfor", "android");
            RestClient.getInstance().post(mContext, "addTableReservation", data,new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object object) {
                    // The cast needs the client to hand back a ReserveTableModel for
                    // TABLE_RESERVATION, or it throws inside the callback. The holder is set
                    // before OnSuccess so the observer can read it at once.
                    ReserveTableModel.setReserveTableModel((ReserveTableModel) object);
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String message, int code, RequestCode requestCode) {
                    observer.OnFailure(message, requestCode);
                }
            }, RequestCode.TABLE_RESERVATION, true, RequestType.POST, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

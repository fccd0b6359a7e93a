/*
 * Holds one location's details, and fetches the list of locations from the server into a single
 * shared static slot. callLocationApi builds a JSON body from the saved current coordinates and a
 * geofencing flag, then posts it. On success it stores the answer through setLocationModel before
 * telling the observer, so the observer's OnSuccess can already read getLocationModel; failures go
 * to OnFailure unchanged. Each instance carries plain fields with getters and setters, and the
 * list getters hand out the stored lists themselves, so changes made through them show in the
 * model.
 */
package com.obvanor.quikchik.fragments.models;

import android.app.Activity;

import com.obvanor.quikchik.fragments.activity.CurrentLocationSelectionActivity;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

/**
 * Serializable covers the instance fields only; the static list in locationModel is not written
 * out with an instance.
 */
public class LocationModel implements Serializable {

    /**
     * Shared by all callers and all instances, it holds the copied list from the most recent
     * successful location request. It is typed Object, so getLocationModel has to cast it back.
     */
    private static Object locationModel;
    /**
     * The constructor sets each of these strings to an empty string, so a new model returns null
     * for none of them unless a setter stores null.
     */
    private String phone, address1, locationName, email, stateName, countryName, cityName,
            locationTime, minDeliveryCharge, orderingMessage, fax, zipcode;
    /**
     * isLocationActive is kept as an int rather than a boolean; all of these start at 0.
     */
    private int locationId, bookingTimeLimit, maxLikeInMonth,
            takeawayextratime, ordersubmittime, isLocationActive;
    private float minorder, minimumtakeoutorder, distance, SystemAccessFee;
    /**
     * The types differ: minimumdeliveryorder is a double while minimumtakeoutorder on the line
     * above is a float, so their getters return different types.
     */
    private double longitude, latitude, minimumdeliveryorder;
    private boolean isSelected, isCurrentLocation, isOrderingDisable, isDelivery,
            isTakeaway, IsPayByCash, isNextOrderingEnable, isPayByCard, isTableReservation;
    private ArrayList<LocationTimeModel> locationTimeList;
    private List<OfferModelList> offerList;
    /**
     * Of these twelve lists the constructor creates only NextOpeningTime and NextClosingTime. The
     * other ten stay null until their setters run, so callers must check for null before reading
     * them.
     */
    private List<String> OpeningTime, ClosingTime, NextOpeningTime, NextClosingTime, OrdDeliveryOpeningTime, OrdDeliveryClosingTime,
            TakeoutDeliveryOpeningTime, TakeourDeliveryClosingTime, NextOrdDeliveryOpeningTime, NextOrdDeliveryClosingTime,
            NextTakeoutDeliveryOpeningTime, NextTakeoutDeliveryClosingTime;

    /**
     * The constructor creates all six of these flag lists empty, so none is null unless a setter
     * stores null.
     */
    private List<Boolean> Lastordertime, NextLastordertime, DeilveryAvailable, TakeoutAvailable,
            NextDeilveryAvailable, NextTakeoutAvailable;

    /**
     * Sets every string to empty, every number to zero and every flag to false. It creates the
     * time-model, offer and flag lists and the two next opening and closing lists empty, giving
     * the blank state that setters then fill in.
     */
    public LocationModel() {
        zipcode = "";
        phone = "";
        fax = "";
        locationId = 0;
        address1 = "";
        minorder = (float) 0.00;
        bookingTimeLimit = 0;
        locationName = "";
        maxLikeInMonth = 0;
        longitude = 0;
        latitude = 0;
        email = "";
        cityName = "";
        stateName = "";
        countryName = "";
        locationTime = "";
        minDeliveryCharge = "";
        isSelected = false;
        isCurrentLocation = false;
        takeawayextratime = 0;
        ordersubmittime = 0;
        isOrderingDisable = false;
        isLocationActive = 0;
        orderingMessage = "";
        takeawayextratime = 0;
        distance = 0;
        minimumdeliveryorder = 0;
        minimumtakeoutorder = 0;
        SystemAccessFee = 0;
        isDelivery = false;
        isTakeaway = false;
        IsPayByCash = false;
        isNextOrderingEnable = false;
        isPayByCard = false;
        isTableReservation = false;
        locationTimeList = new ArrayList<>();
        offerList = new ArrayList<>();
        Lastordertime = new ArrayList<>();
        NextOpeningTime = new ArrayList<>();
        NextClosingTime = new ArrayList<>();
        NextLastordertime = new ArrayList<>();
        DeilveryAvailable = new ArrayList<>();
        TakeoutAvailable = new ArrayList<>();
        NextDeilveryAvailable = new ArrayList<>();
        NextTakeoutAvailable = new ArrayList<>();
    }

    /**
     * Sends the device's saved position to the location endpoint. The result is not returned but
     * stored in the shared static slot and signalled through observer, which must not be null once
     * a response arrives.
     */
    public static void callLocationApi(final Activity activity, final DataObserver observer) {

        try {
            double latitude = 0, longitude = 0;
            // Both values are read as strings from preferences, with an empty string when nothing
            // has been saved.
            String lat = PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LAT, "");
            String lng = PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LONG, "");

            // Only when both are empty does the request fall back to 0, 0. If just one is empty,
            // or either is not a number, Double.parseDouble throws and the catch at the end prints
            // the trace and returns without sending or calling the observer. For example, lat
            // "12.5" with lng "" ends the call with no callback.
            if (lat.equalsIgnoreCase("") && lng.equalsIgnoreCase("")) {
                latitude = 0.00;
                longitude = 0.00;
            } else {
                latitude = Double.parseDouble(lat);
                longitude = Double.parseDouble(lng);
            }

            JSONObject object = new JSONObject();
            // The restaurant id is fixed in the body, not read from stored state.
            object.put("restaurantId", 27);
            object.put("latitude", latitude);
            object.put("longitude", longitude);
            // isGeoFancing is 1 only when Currentloc equals exactly 1; any other value, such as 0
            // or 2, sends 0.
            if (CurrentLocationSelectionActivity.Currentloc == 1) {
                object.put("isGeoFancing", 1);
            } else {
                object.put("isGeoFancing", 0);
            }

            System.out.println("LocationModel.callLocationApi");
            // The listener's two methods are the only path to the observer, and whatever
            // RestClient passes as value on success is what gets stored.
            RestClient.getInstance().post(activity, "getLocationInfoV1",
                    object,
                    new RequestListener() {
                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object value) {
                            // Storing comes before notifying so that an observer reading
                            // getLocationModel in OnSuccess sees this answer. setLocationModel
                            // casts value to a Collection, so a value that is not a collection
                            // throws here before the observer is told.
                            setLocationModel(value);
                            observer.OnSuccess(requestCode);
                        }

                        @Override
                        public void onRequestError(String message, int tag, RequestCode requestCode) {
                            // The message and request code are passed through unchanged, and the
                            // previously stored list is left as it was.
                            observer.OnFailure(message, requestCode);
                        }
                    },
                    RequestCode.LOCATION, Boolean.TRUE, RequestType.POST, true);
        } catch (Exception e) {
            // Any failure while reading the coordinates, building the body or starting the request
            // ends here and is only printed; the observer gets neither callback in that case.
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored list, which is null before the first successful request.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<LocationModel> getLocationModel() {
        // The cast is unchecked, so element types are not verified here; a list holding other
        // objects fails only when an element is read as a LocationModel.
        return (ArrayList<LocationModel>) locationModel;
    }

    /**
     * Replaces the shared value for every caller with a modifiable copy of the answer's list.
     */
    public static void setLocationModel(Object locationModel) {
        // The copy is shallow: the list object is new, so later changes to the server's collection
        // do not reach it, but the elements are the same objects. Passing null clears the slot.
        LocationModel.locationModel = locationModel == null ? null : new ArrayList<>((Collection<?>) locationModel);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public float getMinorder() {
        return minorder;
    }

    public void setMinorder(float minorder) {
        this.minorder = minorder;
    }

    public int getBookingTimeLimit() {
        return bookingTimeLimit;
    }

    public void setBookingTimeLimit(int bookingTimeLimit) {
        this.bookingTimeLimit = bookingTimeLimit;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getMaxLikeInMonth() {
        return maxLikeInMonth;
    }

    public void setMaxLikeInMonth(int maxLikeInMonth) {
        this.maxLikeInMonth = maxLikeInMonth;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this model.
     */
    public ArrayList<LocationTimeModel> getLocationTimeList() {
        return locationTimeList;
    }

    /**
     * Stores the caller's list itself; a null argument replaces the empty list made by the
     * constructor.
     */
    public void setLocationTimeList(ArrayList<LocationTimeModel> locationTimeList) {
        this.locationTimeList = locationTimeList;
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        isCurrentLocation = currentLocation;
    }

    public int getTakeawayextratime() {
        return takeawayextratime;
    }

    public void setTakeawayextratime(int takeawayextratime) {
        this.takeawayextratime = takeawayextratime;
    }

    public int getOrdersubmittime() {
        return ordersubmittime;
    }

    public void setOrdersubmittime(int ordersubmittime) {
        this.ordersubmittime = ordersubmittime;
    }

    public List<OfferModelList> getOfferList() {
        return offerList;
    }

    /**
     * As with the time list, the stored reference is the caller's own list.
     */
    public void setOfferList(List<OfferModelList> offerList) {
        this.offerList = offerList;
    }

    public boolean isOrderingDisable() {
        return isOrderingDisable;
    }

    public void setOrderingDisable(boolean orderingDisable) {
        isOrderingDisable = orderingDisable;
    }

    public String getOrderingMessage() {
        return orderingMessage;
    }

    public void setOrderingMessage(String orderingMessage) {
        this.orderingMessage = orderingMessage;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public double getMinimumdeliveryorder() {
        return minimumdeliveryorder;
    }

    public void setMinimumdeliveryorder(double minimumdeliveryorder) {
        this.minimumdeliveryorder = minimumdeliveryorder;
    }

    public float getMinimumtakeoutorder() {
        return minimumtakeoutorder;
    }

    public void setMinimumtakeoutorder(float minimumtakeoutorder) {
        this.minimumtakeoutorder = minimumtakeoutorder;
    }

    public float getSystemAccessFee() {
        return SystemAccessFee;
    }

    public void setSystemAccessFee(float systemAccessFee) {
        SystemAccessFee = systemAccessFee;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    /**
     * Despite its name, this sets isDelivery: it overloads the getter above and is told apart only
     * by its boolean parameter.
     */
    public void isDelivery(boolean isDelivery) {
        this.isDelivery = isDelivery;
    }

    public boolean isTakeaway() {
        return isTakeaway;
    }

    /**
     * Likewise this sets isTakeaway; calling the name with no argument reads the flag instead.
     */
    public void isTakeaway(boolean isTakeaway) {
        this.isTakeaway = isTakeaway;
    }

    public boolean getIsPayByCash() {
        return IsPayByCash;
    }

    public void setIsPayByCash(boolean payByCash) {
        IsPayByCash = payByCash;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * May return null, because the constructor does not create this list.
     */
    public List<String> getOpeningTime() {
        return OpeningTime;
    }

    public void setOpeningTime(List<String> openingTime) {
        OpeningTime = openingTime;
    }

    /**
     * Also null until set, like getOpeningTime.
     */
    public List<String> getClosingTime() {
        return ClosingTime;
    }

    public void setClosingTime(List<String> closingTime) {
        ClosingTime = closingTime;
    }

    /**
     * Unlike getOpeningTime, this starts as an empty list from the constructor.
     */
    public List<String> getNextOpeningTime() {
        return NextOpeningTime;
    }

    public void setNextOpeningTime(List<String> nextOpeningTime) {
        NextOpeningTime = nextOpeningTime;
    }

    public List<String> getNextClosingTime() {
        return NextClosingTime;
    }

    public void setNextClosingTime(List<String> nextClosingTime) {
        NextClosingTime = nextClosingTime;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public String getMinDeliveryCharge() {
        return minDeliveryCharge;
    }

    public void setMinDeliveryCharge(String minDeliveryCharge) {
        this.minDeliveryCharge = minDeliveryCharge;
    }

    public boolean isNextOrderingEnable() {
        return isNextOrderingEnable;
    }

    public void setNextOrderingEnable(boolean nextOrderingEnable) {
        isNextOrderingEnable = nextOrderingEnable;
    }

    /**
     * Returns the list the model holds, empty from the constructor until replaced.
     */
    public List<Boolean> getLastordertime() {
        return Lastordertime;
    }

    public void setLastordertime(List<Boolean> lastordertime) {
        Lastordertime = lastordertime;
    }

    public List<Boolean> getNextLastordertime() {
        return NextLastordertime;
    }

    public void setNextLastordertime(List<Boolean> nextLastordertime) {
        NextLastordertime = nextLastordertime;
    }

    public List<Boolean> getDeilveryAvailable() {
        return DeilveryAvailable;
    }

    public void setDeilveryAvailable(List<Boolean> deilveryAvailable) {
        DeilveryAvailable = deilveryAvailable;
    }

    public List<Boolean> getTakeoutAvailable() {
        return TakeoutAvailable;
    }

    public void setTakeoutAvailable(List<Boolean> takeoutAvailable) {
        TakeoutAvailable = takeoutAvailable;
    }

    public List<Boolean> getNextDeilveryAvailable() {
        return NextDeilveryAvailable;
    }

    public void setNextDeilveryAvailable(List<Boolean> nextDeilveryAvailable) {
        NextDeilveryAvailable = nextDeilveryAvailable;
    }

    public List<Boolean> getNextTakeoutAvailable() {
        return NextTakeoutAvailable;
    }

    public void setNextTakeoutAvailable(List<Boolean> nextTakeoutAvailable) {
        NextTakeoutAvailable = nextTakeoutAvailable;
    }

    public boolean getIsPayByCard() {
        return isPayByCard;
    }

    public void setIsPayByCard(boolean payByCard) {
        isPayByCard = payByCard;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public boolean getIsTableReservation() {
        return isTableReservation;
    }

    public void setIsTableReservation(boolean tableReservation) {
        isTableReservation = tableReservation;
    }

    /**
     * Returns null until setOrdDeliveryOpeningTime runs; the same holds for the other delivery and
     * takeout time getters below.
     */
    public List<String> getOrdDeliveryOpeningTime() {
        return OrdDeliveryOpeningTime;
    }

    public void setOrdDeliveryOpeningTime(List<String> ordDeliveryOpeningTime) {
        OrdDeliveryOpeningTime = ordDeliveryOpeningTime;
    }

    public List<String> getOrdDeliveryClosingTime() {
        return OrdDeliveryClosingTime;
    }

    public void setOrdDeliveryClosingTime(List<String> ordDeliveryClosingTime) {
        OrdDeliveryClosingTime = ordDeliveryClosingTime;
    }

    public List<String> getTakeoutDeliveryOpeningTime() {
        return TakeoutDeliveryOpeningTime;
    }

    public void setTakeoutDeliveryOpeningTime(List<String> takeoutDeliveryOpeningTime) {
        TakeoutDeliveryOpeningTime = takeoutDeliveryOpeningTime;
    }

    public List<String> getTakeourDeliveryClosingTime() {
        return TakeourDeliveryClosingTime;
    }

    public void setTakeourDeliveryClosingTime(List<String> takeourDeliveryClosingTime) {
        TakeourDeliveryClosingTime = takeourDeliveryClosingTime;
    }

    public List<String> getNextOrdDeliveryOpeningTime() {
        return NextOrdDeliveryOpeningTime;
    }

    public void setNextOrdDeliveryOpeningTime(List<String> nextOrdDeliveryOpeningTime) {
        NextOrdDeliveryOpeningTime = nextOrdDeliveryOpeningTime;
    }

    public List<String> getNextOrdDeliveryClosingTime() {
        return NextOrdDeliveryClosingTime;
    }

    public void setNextOrdDeliveryClosingTime(List<String> nextOrdDeliveryClosingTime) {
        NextOrdDeliveryClosingTime = nextOrdDeliveryClosingTime;
    }

    public List<String> getNextTakeoutDeliveryOpeningTime() {
        return NextTakeoutDeliveryOpeningTime;
    }

    public void setNextTakeoutDeliveryOpeningTime(List<String> nextTakeoutDeliveryOpeningTime) {
        NextTakeoutDeliveryOpeningTime = nextTakeoutDeliveryOpeningTime;
    }

    public List<String> getNextTakeoutDeliveryClosingTime() {
        return NextTakeoutDeliveryClosingTime;
    }

    public void setNextTakeoutDeliveryClosingTime(List<String> nextTakeoutDeliveryClosingTime) {
        NextTakeoutDeliveryClosingTime = nextTakeoutDeliveryClosingTime;
    }

    /**
     * Returns the raw int stored for the active state. It is 0 in a new model, and this class
     * gives no meaning to other values.
     */
    public int getIsLocationActive() {
        return isLocationActive;
    }

    public void setIsLocationActive(int isLocationActive) {
        this.isLocationActive = isLocationActive;
    }
}

/*
 * Describes a reservable time slot (booking time, person limit, week name and weekday number) and
 * fetches the slots offered for a given date. callReserveTimeTableApi turns a day-month-year
 * string into a weekday index and posts it with the fixed restaurant id and the stored location
 * id. It stores the untyped reply in the static reserveTableModel holder before notifying the
 * observer.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;
import android.util.Log;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class ReserveTimeTableModel implements Serializable {

    public ReserveTimeTableModel() {
        bookingtime = "";
        weekname ="";
        maxpersonlimit = 0;
        weekdays = 0;
    }

    private String bookingtime;
    private int maxpersonlimit;
    private String weekname;
    private int weekdays;
    /**
     * Typed as Object because the success callback stores whatever the client returns for
     * TABLERESERVE without casting, so readers must cast it themselves. It is null until the first
     * successful call.
     */
    public static Object reserveTableModel = null;


    public static Object getReserveTableModel() {
        return reserveTableModel;
    }

    public static void setReserveTableDetails(Object reserveTableModelClass) {
        reserveTableModel = reserveTableModelClass;
    }

    public String getBookingtime() {
        return bookingtime;
    }

    public void setBookingtime(String bookingtime) {
        this.bookingtime = bookingtime;
    }

    public int getMaxpersonlimit() {
        return maxpersonlimit;
    }

    public void setMaxpersonlimit(int maxpersonlimit) {
        this.maxpersonlimit = maxpersonlimit;
    }

    public String getWeekname() {
        return weekname;
    }

    public void setWeekname(String weekname) {
        this.weekname = weekname;
    }

    public int getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(int weekdays) {
        this.weekdays = weekdays;
    }

    /**
     * dateMain must have at least three parts separated by '-', in day-month-year order. With
     * fewer parts, or a part that is not a number, an exception is thrown and printed by the
     * catch; no request is sent and the observer is not called.
     */
    public void callReserveTimeTableApi(Context mContext, final DataObserver observer, String dateMain) {
        try {
            JSONObject data = new JSONObject();
            data.put("restaurantId", 27);
            data.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));

            int day = 0;
            String[] dateParts = dateMain.split("-");
            String dayRes = dateParts[0];
            String monthRes = dateParts[1];
            String yearRes = dateParts[2];
            // The calendar starts at the current instant and only day, month and year are
            // replaced, which is enough for DAY_OF_WEEK. The month is shifted down by one because
            // Calendar months count from 0, so "07" becomes 6.
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayRes));
            cal.set(Calendar.MONTH, Integer.parseInt(monthRes) - 1);
            cal.set(Calendar.YEAR, Integer.parseInt(yearRes));

            // first day of the week is Sunday, second day of the week is Monday...
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            // Remaps Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) to a Monday-first
            // index from 0 to 6: Monday sends 0, Wednesday 2 and Sunday 6.
            if (dayOfWeek == Calendar.SUNDAY) {
                day = 6;
            } else if (dayOfWeek == Calendar.MONDAY) {
                day = 0;
            } else if (dayOfWeek == Calendar.TUESDAY) {
                day = 1;
            } else if (dayOfWeek == Calendar.WEDNESDAY) {
                day = 2;
            } else if (dayOfWeek == Calendar.THURSDAY) {
                day = 3;
            } else if (dayOfWeek == Calendar.FRIDAY) {
                day = 4;
            } else if (dayOfWeek == Calendar.SATURDAY) {
                day = 5;
            }
            data.put("weekdays", day);
            Log.i("DAY : ", "DAY : " + day);
            RestClient.getInstance().post(mContext, "getTableReservationTimeOfRestaurant_Version1", data,new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object object) {
                    ReserveTimeTableModel.setReserveTableDetails(object);
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String message, int code, RequestCode requestCode) {
                    observer.OnFailure(message, requestCode);
                }
            }, RequestCode.TABLERESERVE, true, RequestType.POST, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

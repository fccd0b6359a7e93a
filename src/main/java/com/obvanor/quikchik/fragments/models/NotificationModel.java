/*
 * Fetches one page of notifications and keeps the latest page in a static slot.
 * callNotificationAPI posts the customer id and paging values through RestClient. On success it
 * replaces the static NotificationModel with the response, which carries a badge count, a total
 * count and a list of NotificatioList records, and then notifies the DataObserver. Each success
 * overwrites the slot rather than merging pages, so callers that page through results must collect
 * the lists themselves.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class NotificationModel implements Serializable {

    /**
     * Public as well as static, so any code can assign it directly without going through
     * setNotificationModel. It is null until the first successful call.
     */
    public static NotificationModel notificationModel;
    private int badgecount = 0;
    private int totalCount = 0;
    /**
     * Starts empty, so a new model has a list to iterate rather than null.
     */
    private ArrayList<NotificatioList> NotificatioList = new ArrayList<>();

    public static NotificationModel getNotificationModel() {
        return notificationModel;
    }

    public static void setNotificationModel(NotificationModel notificationModel) {
        NotificationModel.notificationModel = notificationModel;
    }

    /**
     * pageId is sent under the key lastId, and pagesize under pagesize. For example, pageId 0 and
     * pagesize 20 produce a body with lastId 0 and pagesize 20, alongside the fixed restaurantId
     * and the customer id.
     */
    public void callNotificationAPI(Context context, final DataObserver observer, int pageId, int pagesize) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("restaurantId", 27);
            // The current user is fetched only when isLoggedIn reports true; otherwise customerId
            // is sent as 0.
            if (CustomerDetails.isLoggedIn()) {
                CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
                jsonObject.put("customerId", customerDetails.getCustomerId());
            } else {
                jsonObject.put("customerId", 0);
            }
            jsonObject.put("lastId", pageId);
            jsonObject.put("pagesize", pagesize);

            RestClient.getInstance().post(context, "getNotification", jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object object) {
                    NotificationModel model = (NotificationModel) object;
                    // The response replaces the static model before the observer runs, so
                    // OnSuccess handlers already read the new page through getNotificationModel.
                    setNotificationModel(model);
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String error, int statusCode, RequestCode requestCode) {
                    // statusCode is not forwarded; the observer gets only the error text and
                    // request code.
                    observer.OnFailure(error, requestCode);
                }
            }, RequestCode.NOTIFICATION, true, RequestType.POST, Boolean.TRUE);

        } catch (Exception e) {
            // Any exception is only printed, and the observer then receives neither OnSuccess nor
            // OnFailure.
            e.printStackTrace();
        }


    }

    public int getBadgecount() {
        return badgecount;
    }

    public ArrayList<NotificatioList> getNotificatioList() {
        return NotificatioList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setBadgecount(int badgecount) {
        this.badgecount = badgecount;
    }

    public void setNotificatioList(ArrayList<NotificatioList> notificatioList) {
        NotificatioList = notificatioList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

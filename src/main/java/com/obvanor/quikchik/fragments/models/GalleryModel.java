/*
 * Loads the image gallery of the current restaurant and keeps it in a static list. Each
 * GalleryModel is one image: gallery id, sub-restaurant id, title and image URL. getImageList
 * takes the restaurant id from RestaurantModel and posts it. On success, setListGallery copies the
 * result into a new list before the observer is told; getListGallery() returns null until then.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryModel {

    private static ArrayList<GalleryModel> listGallery;
    private int galleryId = 0;
    private int subrestaurantId = 0;
    private String title = "";
    private String imageurl = "";

    public static ArrayList<GalleryModel> getListGallery() {
        return listGallery;
    }

    /**
     * Casts the raw result to a collection of GalleryModel. A result that is not a collection
     * throws ClassCastException, and element types are not checked. Each call starts a new list,
     * so earlier entries are dropped.
     */
    public static void setListGallery(Object result) {
        listGallery = new ArrayList<GalleryModel>();
        listGallery.addAll((Collection<GalleryModel>) result);
    }

    public int getGalleryId() {
        return galleryId;
    }

    public void getImageList(final Context context, final DataObserver dataObserver) {
        try {
            // RestaurantModel must already hold a restaurant. Only JSONException is caught below,
            // so any other exception reaches the caller.
            RestaurantModel restaurantModel = RestaurantModel.getRestaurantModel();
            JSONObject parameters = new JSONObject();
            // The id is sent as a string, so id 12 goes as "12".
            parameters.put("restaurantId", String.valueOf(restaurantModel.getRestaurantId()));
            RestClient.getInstance().post(context, "getGalleryOfRestaurant", parameters,
                    new RequestListener() {

                        @Override
                        public void onRequestComplete(RequestCode requestCode, Object result) {
                            GalleryModel.setListGallery(result);
                            // Runs after the list is stored so the observer can read it.
                            dataObserver.OnSuccess(requestCode);

                        }

                        @Override
                        public void onRequestError(String message, int status, RequestCode requestCode) {
                            dataObserver.OnFailure(message, requestCode);
                        }
                    }, RequestCode.GALLEY, Boolean.TRUE, RequestType.POST, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getImageurl() {
        return imageurl;
    }

    public int getSubrestaurantId() {
        return subrestaurantId;
    }

    public String getTitle() {
        return title;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setSubrestaurantId(int subrestaurantId) {
        this.subrestaurantId = subrestaurantId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

/*
 * Describes a menu category that can hold nested subcategories, and keeps the most recently
 * fetched top-level list in a static field. callCategoryAPI builds a JSON body of a fixed
 * restaurant id and a location id and posts it through RestClient. On success the returned
 * collection is copied into a new list, stored in the static field, and only then is the observer
 * told. Observers should therefore read getArrayCategory after OnSuccess fires.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public class CategoryModel implements Serializable {

    private int catId = 0;
    private String catName = "";
    /**
     * Children of this category, which forms a tree. It is null unless setSubCategory is called.
     */
    private ArrayList<CategoryModel> subCategory;

    public static ArrayList<CategoryModel> getArrayCategory() {
        return arrayCategory;
    }

    public static void setArrayCategory(ArrayList<CategoryModel> arrayCategory) {
        CategoryModel.arrayCategory = arrayCategory;
    }

    /**
     * Replaced as a whole on every successful callCategoryAPI. It is null before the first
     * success.
     */
    private static ArrayList<CategoryModel> arrayCategory;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected = false;

    public boolean isDiscountApply() {
        return isDiscountApply;
    }

    public void setDiscountApply(boolean discountApply) {
        isDiscountApply = discountApply;
    }

    private boolean isDiscountApply = false;

    public int getParenId() {
        return parenId;
    }

    public void setParenId(int parenId) {
        this.parenId = parenId;
    }

    private int parenId = 0;
    private String description = "";
    /**
     * Kept as an int, just as it is received and set. No other code here reads it.
     */
    private int hasitems = 0;
    private int showasblock = 0;

    public int getShowasblock() {
        return showasblock;
    }

    public void setShowasblock(int showasblock) {
        this.showasblock = showasblock;
    }

    public String getThumbimgurl() {
        return thumbimgurl;
    }

    public void setThumbimgurl(String thumbimgurl) {
        this.thumbimgurl = thumbimgurl;
    }

    private String thumbimgurl = "";

    public int getHasitems() {
        return hasitems;
    }

    public void setHasitems(int hasitems) {
        this.hasitems = hasitems;
    }

    public ArrayList<CategoryModel> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(ArrayList<CategoryModel> subCategory) {
        this.subCategory = subCategory;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Returns after handing the request to RestClient, and the outcome reaches the caller only
     * through the observer. If building the JSON or starting the post throws, the exception is
     * printed and the observer is not called.
     */
    public void callCategoryAPI(Context mContext, final DataObserver observer) {
        try {
            JSONObject postParam = new JSONObject();
            // Every request in these models sends the same fixed restaurant id.
            postParam.put("restaurantId", 27);

            // Only restaurants with per-location prices send the selected location
            if (PrefHelper.getInstance().getBoolean(PrefHelper.KEY_HASMULTIPLEPRICE, false)) {
                // For example, with the multiple-price flag set and a saved location of 5,
                // locationId is 5. With the flag unset it is 0 whatever location is saved.
                postParam.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            } else {
                postParam.put("locationId", 0);
            }
            RestClient.getInstance().post(mContext, "getMenuCategory_Version1", postParam, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode mRequestCode, Object data) {
                    ArrayList<CategoryModel> categoryModelArrayList = new ArrayList<>();
                    // The data is cast without a check to a collection of CategoryModel. The copy
                    // is shallow: the list is new, but the CategoryModel objects are the same ones
                    // the response held.
                    categoryModelArrayList.addAll((Collection<? extends CategoryModel>) data);
                    CategoryModel.setArrayCategory(categoryModelArrayList);
                    // Unlike most calls in these models, a null observer is allowed here, so the
                    // request can be fired just to refresh the static list.
                    if (observer != null) {
                        observer.OnSuccess(mRequestCode);
                    }
                }

                @Override
                public void onRequestError(String errorMsg, int statusCode, RequestCode mRequestCode) {
                    if (observer != null) {
                        observer.OnFailure(errorMsg, mRequestCode);
                    }
                }
            }, RequestCode.CATEGORY, true, RequestType.POST, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

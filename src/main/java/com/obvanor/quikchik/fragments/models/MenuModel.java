/*
 * Holds one menu item's data and, through two static slots, the latest results of two server
 * calls: the full menu list and one item's details. callMenuAPI and callMenuDetailAPI each build a
 * JSON body from shared state (the category ids in BaseConstants.arrayCat, saved preferences and
 * the logged-in customer) and post it through RestClient. On success each stores the returned
 * object in its static slot and then notifies the DataObserver. Read getArrayMenu or getMenuModel
 * only after OnSuccess: both slots start null, and each later success replaces the earlier result.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.BaseConstants;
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

public class MenuModel implements Serializable {
    private int menuitemId = 0;
    private int catId = 0;
    private String menuItemName = "";
    private String description = "";
    private String imgurl = "";
    private String thumbimgurl = "";
    private String totallikes = "";
    private int rewardpoints = 0;
    private int rank = 0;
    private String healthBenefitsDesc = "";
    private boolean instock = false;
    private int associateMenuitemId = 0;
    private String parentCategoryName = "";
    /**
     * PriceList has no initializer, unlike MenuStausList, so getPriceList returns null until
     * setPriceList is called.
     */
    private ArrayList<MenuPriceListModel> PriceList;
    private boolean isFavoriteMenu = false;
    private String buttontext = "";
    private ArrayList<MenuStatusModel> MenuStausList = new ArrayList<>();
    private boolean isSelected = false;
    private String buttonlabel = "";
    /**
     * Static, so it is shared by every MenuModel instance and holds whichever menu list arrived
     * last; within this class it is written only through setArrayMenu.
     */
    private static ArrayList<MenuModel> arrayMenu;

    public static ArrayList<MenuModel> getArrayMenu() {
        return arrayMenu;
    }

    public static void setArrayMenu(ArrayList<MenuModel> arrayMenu) {
        MenuModel.arrayMenu = arrayMenu;
    }

    /**
     * Static slot for the last item-detail response; it is a separate object from the instance
     * whose callMenuDetailAPI fetched it.
     */
    private static MenuModel menuModel;

    public static MenuModel getMenuModel() {
        return menuModel;
    }

    public static void setMenuModel(MenuModel menuModel) {
        MenuModel.menuModel = menuModel;
    }

    /**
     * Requests every menu item for the selected categories. The result is not returned: it lands
     * in the static arrayMenu, and the observer only learns success or failure with a RequestCode.
     */
    public void callMenuAPI(Context context, final DataObserver observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("restaurantId", 27);
            // Joins the category ids with BaseConstants.COMMA, with no separator before the first
            // one. With arrayCat holding 3, 7 and 12, the string becomes 3, then 3 COMMA 7, then 3
            // COMMA 7 COMMA 12. A null or empty arrayCat sends an empty string.
            String strCatIds = "";
            if (BaseConstants.arrayCat != null && !BaseConstants.arrayCat.isEmpty()) {
                for (Integer id : BaseConstants.arrayCat) {
                    if (strCatIds.isEmpty()) {
                        strCatIds = String.valueOf(id);
                    } else {
                        strCatIds += BaseConstants.COMMA + id;
                    }
                }
            }
            jsonObject.put("categories", strCatIds);
            // The saved location id is sent only when the multiple-price preference is true;
            // otherwise, or when no id is saved, 0 goes out.
            if (PrefHelper.getInstance().getBoolean(PrefHelper.KEY_HASMULTIPLEPRICE, false)) {
                jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            } else {
                jsonObject.put("locationId", 0);
            }
            // With no logged-in user, customerId is sent as 0 rather than being left out.
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            if (customerDetails != null) {
                jsonObject.put("customerId", customerDetails.getCustomerId());
            } else {
                jsonObject.put("customerId", 0);
            }
            RestClient.getInstance().post(context, "getAllMenuItems_Version2", jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object object) {
                    // The delivered object must be a Collection of MenuModel. Its elements are
                    // copied into a new list, so the stored list is independent of the collection
                    // RestClient passed back, though it holds the same item objects.
                    ArrayList<MenuModel> arrayList = new ArrayList<MenuModel>();
                    arrayList.addAll((Collection<MenuModel>) object);
                    setArrayMenu(arrayList);
                    // The list is stored before the observer is told, so code that runs in
                    // OnSuccess already sees the new list through getArrayMenu.
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String error, int statusCode, RequestCode requestCode) {
                    // Only the error text and the request code reach the observer; statusCode is
                    // dropped here.
                    observer.OnFailure(error, requestCode);
                }
            }, RequestCode.GETALLMENU, true, RequestType.POST, Boolean.TRUE);


        } catch (Exception e) {
            // Any exception while building or posting is only printed, and the observer then gets
            // no callback at all.
            e.printStackTrace();
        }
    }

    /**
     * Fetches one item's details by menuid and stores them in the static menuModel slot, not in
     * this instance.
     */
    public void callMenuDetailAPI(Context context, final DataObserver observer, int menuid) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("restaurantId", 27);
            jsonObject.put("menuitemId", menuid);
            CustomerDetails customerDetails = CustomerDetails.getCurrentLoginUser();
            if (customerDetails != null) {
                jsonObject.put("customerId", customerDetails.getCustomerId());
            } else {
                jsonObject.put("customerId", 0);
            }
            // Unlike callMenuAPI, the saved location id is always sent here, whatever the
            // multiple-price preference says, with 0 when none is saved.
            jsonObject.put("locationId", PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            RestClient.getInstance().post(context, "getMenuItemDetails_Version2", jsonObject, new RequestListener() {
                @Override
                public void onRequestComplete(RequestCode requestCode, Object object) {
                    // The response object is cast straight to MenuModel, so RestClient must
                    // deliver that type for this request.
                    MenuModel model = (MenuModel) object;
                    setMenuModel(model);
                    observer.OnSuccess(requestCode);
                }

                @Override
                public void onRequestError(String error, int statusCode, RequestCode requestCode) {
                    observer.OnFailure(error, requestCode);
                }
            }, RequestCode.GETMENUDETAIL, true, RequestType.POST, Boolean.TRUE);

        } catch (JSONException e) {
            // Only JSONException is caught here. Any other exception from RestClient reaches the
            // caller, and the observer is not called.
            e.printStackTrace();
        }

    }

    public int getAssociateMenuitemId() {
        return associateMenuitemId;
    }

    public String getButtonlabel() {
        return buttonlabel;
    }

    public String getButtontext() {
        return buttontext;
    }

    public int getCatId() {
        return catId;
    }

    public String getDescription() {
        return description;
    }

    public String getHealthBenefitsDesc() {
        return healthBenefitsDesc;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it change this item.
     */
    public ArrayList<MenuStatusModel> getMenuStausList() {
        return MenuStausList;
    }

    public int getMenuitemId() {
        return menuitemId;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public ArrayList<MenuPriceListModel> getPriceList() {
        return PriceList;
    }

    public int getRank() {
        return rank;
    }

    public int getRewardpoints() {
        return rewardpoints;
    }

    public String getThumbimgurl() {
        return thumbimgurl;
    }

    public String getTotallikes() {
        return totallikes;
    }

    public boolean isFavoriteMenu() {
        return isFavoriteMenu;
    }

    public boolean isInstock() {
        return instock;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAssociateMenuitemId(int associateMenuitemId) {
        this.associateMenuitemId = associateMenuitemId;
    }

    public void setButtonlabel(String buttonlabel) {
        this.buttonlabel = buttonlabel;
    }

    public void setButtontext(String buttontext) {
        this.buttontext = buttontext;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavoriteMenu(boolean favoriteMenu) {
        isFavoriteMenu = favoriteMenu;
    }

    public void setHealthBenefitsDesc(String healthBenefitsDesc) {
        this.healthBenefitsDesc = healthBenefitsDesc;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setInstock(boolean instock) {
        this.instock = instock;
    }

    public void setMenuItemName(String menuItemName) {
        this.menuItemName = menuItemName;
    }

    public void setMenuStausList(ArrayList<MenuStatusModel> menuStausList) {
        MenuStausList = menuStausList;
    }

    public void setMenuitemId(int menuitemId) {
        this.menuitemId = menuitemId;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

    public void setPriceList(ArrayList<MenuPriceListModel> priceList) {
        PriceList = priceList;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRewardpoints(int rewardpoints) {
        this.rewardpoints = rewardpoints;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setThumbimgurl(String thumbimgurl) {
        this.thumbimgurl = thumbimgurl;
    }

    public void setTotallikes(String totallikes) {
        this.totallikes = totallikes;
    }
}

/*
 * Holds one menu item's data with its status and price lists, plus a flag the app sets when the
 * item is chosen. The constructor gives empty strings, a zero id and like count and empty lists,
 * so nothing is null on a new item. The getters return the stored lists themselves, so edits
 * through them change the item.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuItemListModel implements Serializable {

    private int menuitemId;
    private String menuItemName, imgurl, thumbimgurl, description;
    private int totallikes = 0;

    //this indicate, this data is selected or not in app.
    private boolean isMultiplePrice, isSelected;

    private ArrayList<MenuStatusModel> MenuStatusList;
    private ArrayList<MenuPriceListModel> PriceList;

    public MenuItemListModel() {

        menuitemId = 0;
        menuItemName = "";
        imgurl = "";
        thumbimgurl = "";
        description = "";
        totallikes = 0;
        // Multiple prices is the default, unlike isSelected, which starts false.
        isMultiplePrice = true;
        isSelected = false;

        // Both lists start empty, so callers can iterate without a null check until a setter
        // stores null.
        MenuStatusList = new ArrayList<>();
        PriceList = new ArrayList<>();
    }

    public int getMenuitemId() {
        return menuitemId;
    }

    public void setMenuitemId(int menuitemId) {
        this.menuitemId = menuitemId;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    public void setMenuItemName(String menuItemName) {
        this.menuItemName = menuItemName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getThumbimgurl() {
        return thumbimgurl;
    }

    public void setThumbimgurl(String thumbimgurl) {
        this.thumbimgurl = thumbimgurl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotallikes() {
        return totallikes;
    }

    public void setTotallikes(int totallikes) {
        this.totallikes = totallikes;
    }

    public ArrayList<MenuStatusModel> getMenuStatusList() {
        return MenuStatusList;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show through getMenuStatusList; null
     * replaces the empty default.
     */
    public void setMenuStatusList(ArrayList<MenuStatusModel> menuStatusList) {
        MenuStatusList = menuStatusList;
    }

    public boolean isMultiplePrice() {
        return isMultiplePrice;
    }

    public void setMultiplePrice(boolean multiplePrice) {
        isMultiplePrice = multiplePrice;
    }

    public ArrayList<MenuPriceListModel> getPriceList() {
        return PriceList;
    }

    /**
     * Same as the status list: the caller's list is stored as is, and null replaces the empty
     * default.
     */
    public void setPriceList(ArrayList<MenuPriceListModel> priceList) {
        PriceList = priceList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

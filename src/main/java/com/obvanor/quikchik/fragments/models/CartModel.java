/*
 * Holds one cart line: the chosen menu item, its price options, quantity, customer, location and
 * redeem or reorder flags, plus a process-wide static list of such lines. There is no logic here,
 * only state set and read through the accessors. The static list belongs to the class rather than
 * to any instance, so it is not written out when an instance is serialized.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CartModel implements Serializable {

    /**
     * Shared by every caller. It is null until setCartmodel runs or the field is assigned
     * directly, since nothing here creates it.
     */
    public static ArrayList<CartModel> cartmodel;
    /**
     * Serializing a CartModel also serializes this object and the elements of arrayPriceList, so
     * their types must be serializable for that to succeed.
     */
    private MenuModel menuModel;

    public static ArrayList<CartModel> getCartmodel() {
        return cartmodel;
    }

    public static void setCartmodel(ArrayList<CartModel> cartmodel) {
        CartModel.cartmodel = cartmodel;
    }

    public ArrayList<MenuPriceListModel> getArrayPriceList() {
        return arrayPriceList;
    }

    public void setArrayPriceList(ArrayList<MenuPriceListModel> arrayPriceList) {
        this.arrayPriceList = arrayPriceList;
    }

    /**
     * Null until setArrayPriceList is called. The getter returns the stored list itself, so
     * changes made through it show up in this model.
     */
    private ArrayList<MenuPriceListModel> arrayPriceList;

    public Integer[] getBroughtIDs() {
        return broughtIDs;
    }

    public void setBroughtIDs(Integer[] broughtIDs) {
        this.broughtIDs = broughtIDs;
    }

    /**
     * Null until setBroughtIDs is called. The getter hands back the same array, not a copy.
     */
    private Integer[] broughtIDs;
    private String parentCatName = "";

    public String getMenuItemName() {
        return menuItemName;
    }

    public void setMenuItemName(String menuItemName) {
        this.menuItemName = menuItemName;
    }

    /**
     * The string fields start as empty strings and the ints as 0, so their getters return "" or 0
     * rather than null until they are set.
     */
    private String menuItemName = "";
    private int customerId = 0;
    private int menuitemId = 0;
    private int locationId = 0;
    private int selectedPriceListTypeId = 0;
    private int quantity = 0;
    private String date = "";
    private int selectedIndex = 0;
    private String description = "";

    public boolean isRedeemOffer() {
        return isRedeemOffer;
    }

    public void setRedeemOffer(boolean redeemOffer) {
        isRedeemOffer = redeemOffer;
    }

    /**
     * Defaults to false, as does isReOrder below.
     */
    private boolean isRedeemOffer = false;

    public int getRedeemPoints() {
        return redeemPoints;
    }

    public void setRedeemPoints(int redeemPoints) {
        this.redeemPoints = redeemPoints;
    }

    private int redeemPoints = 0;

    public void setReOrder(boolean reOrder) {
        isReOrder = reOrder;
    }

    public boolean isReOrder() {
        return isReOrder;
    }

    private boolean isReOrder = false;

    public MenuModel getMenuModel() {
        return menuModel;
    }

    public void setMenuModel(MenuModel menuModel) {
        this.menuModel = menuModel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getMenuitemId() {
        return menuitemId;
    }

    public void setMenuitemId(int menuitemId) {
        this.menuitemId = menuitemId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getSelectedPriceListTypeId() {
        return selectedPriceListTypeId;
    }

    public void setSelectedPriceListTypeId(int selectedPriceListTypeId) {
        this.selectedPriceListTypeId = selectedPriceListTypeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getParentCatName() {
        return parentCatName;
    }

    public void setParentCatName(String parentCatName) {
        this.parentCatName = parentCatName;
    }
}

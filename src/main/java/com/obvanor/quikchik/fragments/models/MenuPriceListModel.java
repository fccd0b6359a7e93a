/*
 * Serializable holder for one price row of a menu item. It carries the same scalar fields as
 * MenuOptionListModel plus its own option list. MenuModel keeps a list of these in PriceList, and
 * each one keeps its MenuOptionListModel entries in OptionList, giving a three-level tree: item,
 * price rows, options. Scalars start at zero, empty or false, except thumbimgurl, which starts
 * null. None of the setters validate or copy what they are given.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuPriceListModel implements Serializable {
    private int menuitemid = 0;
    private int typeid = 0;
    private int locationId = 0;
    private String type = "";
    private float price = 0;
    private int istoppings = 0;
    private boolean isMultiselect = false;
    private boolean isSelectAll = false;
    private String labelText = "";
    private int parameterId = 0;
    private String selectallmsg = "";
    private int customeOfferDiscount = 0;
    private int showIn = 0;
    private int sortorder = 0;
    private String flag = "";
    private boolean isCompulsory = false;
    private boolean showinblock = false;
    private int maxselection = 0;
    private int subparsortorder = 0;
    private int sizepid = 0;
    /**
     * No initializer, so getThumbimgurl returns null until setThumbimgurl is called, while every
     * other string here starts empty.
     */
    private String thumbimgurl;
    /**
     * The lowercase name differs from MenuOptionListModel's isSelected. The getter is isselected()
     * and the setter setIsselected, so code that handles both classes must use each class's own
     * spelling.
     */
    private boolean isselected = false;
    /**
     * Starts as an empty list, so a new row has no options rather than a null list. setOptionList
     * can still store null.
     */
    private ArrayList<MenuOptionListModel> OptionList = new ArrayList<>();

    public int getCustomeOfferDiscount() {
        return customeOfferDiscount;
    }

    public String getFlag() {
        return flag;
    }

    public int getIstoppings() {
        return istoppings;
    }

    public String getLabelText() {
        return labelText;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getMaxselection() {
        return maxselection;
    }

    public int getMenuitemid() {
        return menuitemid;
    }

    /**
     * Returns the live list, not a copy. Adding or removing through it changes this row's options
     * directly.
     */
    public ArrayList<MenuOptionListModel> getOptionList() {
        return OptionList;
    }

    public int getParameterId() {
        return parameterId;
    }

    public float getPrice() {
        return price;
    }

    public String getSelectallmsg() {
        return selectallmsg;
    }

    public int getShowIn() {
        return showIn;
    }

    public int getSizepid() {
        return sizepid;
    }

    public int getSortorder() {
        return sortorder;
    }

    public int getSubparsortorder() {
        return subparsortorder;
    }

    public String getThumbimgurl() {
        return thumbimgurl;
    }

    public String getType() {
        return type;
    }

    public int getTypeid() {
        return typeid;
    }

    public boolean isCompulsory() {
        return isCompulsory;
    }

    public boolean isMultiselect() {
        return isMultiselect;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public boolean isShowinblock() {
        return showinblock;
    }

    public boolean isselected() {
        return isselected;
    }

    public void setCompulsory(boolean compulsory) {
        isCompulsory = compulsory;
    }

    public void setCustomeOfferDiscount(int customeOfferDiscount) {
        this.customeOfferDiscount = customeOfferDiscount;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public void setIstoppings(int istoppings) {
        this.istoppings = istoppings;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setMaxselection(int maxselection) {
        this.maxselection = maxselection;
    }

    public void setMenuitemid(int menuitemid) {
        this.menuitemid = menuitemid;
    }

    public void setMultiselect(boolean multiselect) {
        isMultiselect = multiselect;
    }

    /**
     * Stores the reference as given. Later changes by the caller show up in this row, and passing
     * null replaces the empty default.
     */
    public void setOptionList(ArrayList<MenuOptionListModel> optionList) {
        OptionList = optionList;
    }

    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public void setSelectallmsg(String selectallmsg) {
        this.selectallmsg = selectallmsg;
    }

    public void setShowIn(int showIn) {
        this.showIn = showIn;
    }

    public void setShowinblock(boolean showinblock) {
        this.showinblock = showinblock;
    }

    public void setSizepid(int sizepid) {
        this.sizepid = sizepid;
    }

    public void setSortorder(int sortorder) {
        this.sortorder = sortorder;
    }

    public void setSubparsortorder(int subparsortorder) {
        this.subparsortorder = subparsortorder;
    }

    public void setThumbimgurl(String thumbimgurl) {
        this.thumbimgurl = thumbimgurl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}

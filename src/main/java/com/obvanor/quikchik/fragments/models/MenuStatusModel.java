/*
 * Serializable holder for one status entry of a menu item, stored in MenuModel's MenuStausList. It
 * keeps a menu item id, a title, an icon URL and an active flag, which start at zero, empty, empty
 * and false.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class MenuStatusModel implements Serializable {

    private int menuitemId = 0;
    private String title = "";
    private String iconurl = "";
    private boolean isactive = false;

    public String getIconurl() {
        return iconurl;
    }

    public int getMenuitemId() {
        return menuitemId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The getter keeps the field's lowercase name, isactive(), and the setter is setIsactive.
     */
    public boolean isactive() {
        return isactive;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setIsactive(boolean isactive) {
        this.isactive = isactive;
    }

    public void setMenuitemId(int menuitemId) {
        this.menuitemId = menuitemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.obvanor.quikchik;

import java.util.ArrayList;

/**
 * App-wide constants: intent and data keys, text pieces, and the static flags that screens hand to
 * each other.
 */
public class BaseConstants {

    public static final String VERSION = "Version ";
    public static final String DEVICE_TYPE = "android";
    public static final int APP_APPROVED = 1;

    // Text pieces
    public static final String COMMA = ",";
    public static final String SPACE = " ";
    public static final String NEXT_LINE = "\n";
    public static final String HASH = "#";
    public static final String PERCENT = "%";
    public static final String START_BRACKET = "(";
    public static final String END_BRACKET = ")";
    public static final boolean BOOLEAN_TRUE = true;

    // Keys of a push message's data
    public static final String MESSAGE = "message";
    public static final String NOTIFICATION_TYPE = "type";

    // Intent and bundle keys
    public static final String FROM_SOCIALLOGIN = "from_social_login";
    public static final String IS_FROM_MY_ACCOUNT = "is_from_my_account";
    public static final String KEY_CATEGORYNAME = "category_name";
    public static final String KEY_FROM_LOCATION = "from_location_screen";
    public static final String KEY_FROM_NAVIGATION = "from_navigation";
    public static final String KEY_OFFER_LIST = "offer_list";
    public static final String KEY_POSITION = "position";
    public static final String TRACK_ORDER = "track_order";
    public static final String ROUTE_ORDER = "route_order";

    /** The category ids tapped on the way down the menu, one per level. */
    public static ArrayList<Integer> arrayCat = new ArrayList<>();

    public static boolean Authorization = true;
    public static boolean FROM_REORDER = false;
    public static boolean enableback = false;
    public static boolean showCurrentOrder = false;
    public static boolean toConfirmOrders = false;
    public static boolean isNewUserRegistered = false;
    public static boolean IS_USERLOGGED_OUT = false;
}

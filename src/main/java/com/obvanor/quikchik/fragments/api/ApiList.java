/*
 * Holds the string constants the network layer sends and reads: server method names that pick each
 * call, and the parameter and response key names used with them. The constants are grouped by
 * screen or feature under the existing headings. The API_ prefix alone covers method names, a few
 * keys and three map templates, while API_KEY_ and KEY_ mark keys only. Several constants in
 * different groups hold the same string, and others differ only in letter case, so the value, not
 * the name, decides which key is meant. The HTML map page and the two map service URLs carry %d1
 * and %d2 tokens to be filled at runtime.
 */
package com.obvanor.quikchik.fragments.api;

/**
 * Only static final String fields initialised with literals, so each is a compile-time constant
 * that Java inlines into any class reading it; nothing here is instantiated or computed.
 */
public class ApiList {
	/**
	 * Holds customerid in lower case, which differs only in letter case from the customerId held
	 * by API_KEY_CUSTOMERID and API_KEY_CUSTOMER_ID, so the strings are not interchangeable as
	 * keys.
	 */
	public static final String API_CUSTOMERID = "customerid";

	// Default parameters key
	public static final String KEY_APP_NAME = "appName";
	/**
	 * The KEY_ defaults in this block share their values with API_KEY_APPNAME, API_KEY_APP_NAME,
	 * API_KEY_DEVICETOKEN and similar fields further down, so any of the same-valued names yields
	 * an identical key.
	 */
	public static final String KEY_APP_VERSION = "appVersion";
	public static final String KEY_APP_TYPE = "appType";
	public static final String KEY_DEVICE_NAME = "deviceName";
	public static final String KEY_DEVICE_MODEL = "deviceModel";
	public static final String KEY_DEVICE_TOKEN = "deviceToken";
	public static final String KEY_DEVICE_TYPE = "deviceType";

	// Login
	public static final String KEY_USERNAME = "username";
	/**
	 * Holds password, while API_KEY_PASS in the registration block holds pass; these are two
	 * different keys.
	 */
	public static final String KEY_PASSWORD = "password";

	// Location
	public static final String KEY_ISGEOFENCING = "isGeoFancing";
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_LONGITUDE = "longitude";

	// Others
	public static final String KEY_LOCATIONID = "locationId";

	/*App For*/
	 public static final String API_KEY_APP_FOR = "appfor";
	
	// ApiList Short Code
	public static final String API_ACTIVATE = "CustomerKeyVerification";
	/**
	 * Values such as ReSendVerficationCode and ForgottPassword are the literal method names;
	 * renaming a constant leaves its value alone, while editing a value names a different server
	 * method.
	 */
	public static final String API_CHECK_APP_VERSION = "CheckAppVersion";
	public static final String API_RESENDACTIVATIONKEY = "ReSendVerficationCode";

	public static final String API_KEY_ACTIVATE = "activationcode";

	/****Category Tab Fragment****/

	public static final String API_CATEGORY = "getMenuCategory_Version1";
	public static final String API_KEY_CATEGORIES = "categories";

	/****Registration****/

	public static final String API_REGISTRATION = "addUpdateCustomer";
	public static final String API_KEY_MOBILE = "mobile";
	public static final String API_KEY_FAX = "fax";
	public static final String API_KEY_NAME = "name";
	public static final String API_KEY_EMAIL = "email";
	public static final String API_KEY_PHONE = "phone";
	public static final String API_KEY_APPCODE = "appCode";
	public static final String API_KEY_PASS = "pass";
	/**
	 * Same customerId string as API_KEY_CUSTOMER_ID in the customer-detail block.
	 */
	public static final String API_KEY_CUSTOMERID = "customerId";
	public static final String API_KEY_ADDRESS_ONE = "address1";
	public static final String API_KEY_ADDRESS_TWO = "address2";
	public static final String API_KEY_CITY = "city";
	public static final String API_KEY_ZIP_CODE = "zipcode";
	/**
	 * Same locationId as KEY_LOCATIONID and API_KEY_LOCATIONID.
	 */
	public static final String API_KEY_LOCATION_ID = "locationId";
	/**
	 * Same restaurantId as API_KEY_RESTAUARANTID under the MenuModel heading.
	 */
	public static final String API_KEY_RESTAURANTID = "restaurantId";

	/****Forgot Password ****/

	public static final String API_FORGOT_PASSWORD = "ForgottPassword";
	public static final String API_KEY_APPNAME = "appName";
	/**
	 * Holds emailId, a different key from the email held by API_KEY_EMAIL.
	 */
	public static final String API_KEY_EMAIL_ID = "emailId";
	public static final String API_KEY_APPVERSION = "appVersion";
	/**
	 * Holds deviceId with a capital I; API_KEY_DEVICE_ID in the device-token block holds deviceid,
	 * so the two are different keys.
	 */
	public static final String API_KEY_DEVICEID = "deviceId";
	public static final String API_KEY_DEVICENAME = "deviceName";
	public static final String API_KEY_DEVICEMODEL = "deviceModel";
	/**
	 * Holds apnToken, a separate key from the deviceToken on the next line.
	 */
	public static final String API_KEY_APN_TOKEN = "apnToken";
	public static final String API_KEY_DEVICETOKEN = "deviceToken";
	public static final String API_KEY_APPTYPE = "appType";
	public static final String API_KEY_LOCATIONID = "locationId";

	/****Gallery Tab Fragment****/

	public static final String API_GALLERY = "getGalleryOfRestaurant";
	public static final String API_GET_TESTIMONIAL = "getTestimonialOfRestaurant";

	/****Restaurant & Notification****/

	public static final String API_RESTAURANT = "getRestaurantAllInfo";
	public static final String API_NOTIFICATION = "getNotification";

	/****Customer Detail Fragment****/

	public static final String API_CUSTOMER_DETAILS = "getCustomerDetails";
	public static final String API_KEY_CUSTOMER_ID = "customerId";
	public static final String API_KEY_FIRST_NAME = "firstName";

	/****Login****/

	public static final String API_LOGIN_CUSTOMER = "LoginVerification";

	/****Reorder Fragment ****/

	public static final String API_REORDER_INFO = "getReOrdersInfo";

	/****getOffsers****/
	public static final String API_OFFERS = "getRestaurantOffers";

	/****getMEssage****/
	public static final String API_APP_MESSAGES = "getAppMessages";
	public static final String API_KEY_PAGE_SIZE = "pagesize";
	public static final String API_KEY_LASTID = "lastId";

	/****Email Verification****/
	public static final String API_EMAIL_VERIFICATION = "AppPostingData.ashx?appref=emailverification&restaurantid=27";

	/****Home Page****/
	public static final String API_DIRECTION = "<html> <head> <meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\"> <script type=\"text/javascript\" src=\"http://maps.google.com/maps/api/js?sensor=true\"></script> <script type=\"text/javascript\"> var directionsDisplay = new google.maps.DirectionsRenderer(); var directionsService = new google.maps.DirectionsService(); function initialize() { var latlng = new google.maps.LatLng(%d1); var myOptions = { zoom: 17, streetViewControl: false, center: latlng, mapTypeId: google.maps.MapTypeId.ROADMAP }; var map = new google.maps.Map(document.getElementById(\"map_canvas\"), myOptions); directionsDisplay.setMap(map); calcRoute(); } function calcRoute() { var start = new google.maps.LatLng(%d2); var end = new google.maps.LatLng(52.8683,-1.43795); var request = { origin:start, destination:end, travelMode: google.maps.DirectionsTravelMode.DRIVING }; directionsService.route(request, function(result, status) { if (status == google.maps.DirectionsStatus.OK) { directionsDisplay.setDirections(result); } }); } </script> <style> * { padding:0; margin:0; } </style> </head> <body onload=\"initialize()\"> <div id=\"map_canvas\" style=\"width:100%; height:100%\"> </body> </html>";

	/**
	 * Version suffixes such as V1 here and _Version1 or _Version2 elsewhere are part of the
	 * method-name value, so targeting another server version means changing the string itself.
	 */
	public static final String API_LOCATION = "getLocationInfoV1";
	/**
	 * Directions JSON template in which %d1 fills origin and %d2 destination. ResponseManager's
	 * STEP case reads a top-level routes array, which is the layout this directions service
	 * returns.
	 */
	public static final String API_STEPS = "http://maps.googleapis.com/maps/api/directions/json?origin=%d1&destination=%d2&sensor=false&units=metric&mode=driving";

	/**
	 * Here %d1 fills daddr and %d2 fills saddr, so the token order is reversed relative to
	 * API_STEPS, where %d1 is the origin.
	 */
	public static final String API_STEPS_DIRECTION = "http://maps.google.com/maps?daddr=%d1&saddr=%d2";
	/**
	 * Exact token text found in API_DIRECTION, API_STEPS and API_STEPS_DIRECTION, so a literal
	 * text replace on these constants fills the templates. In API_DIRECTION, %d1 sets the map
	 * center and %d2 the route start, while the route end is a fixed coordinate written into the
	 * page.
	 */
	public static final String percentage_D_ONE = "%d1";
	/**
	 * Besides the two tokens, API_DIRECTION contains bare percent signs in its CSS sizes, so its
	 * text is not a valid String.format pattern.
	 */
	public static final String percentage_D_TWO = "%d2";

	/****Table Reservation Details****/
	public static final String API_TABLERESERVE = "getTableReservationTimeOfRestaurant_Version1";

	/**
	 * Booking date and time use bookingdate and bookingtime here, while the reservation block
	 * below uses orderdate and ordertime.
	 */
	public static final String API_KEY_BOOKINGDATE = "bookingdate";
	public static final String API_KEY_BOOKINGTIME = "bookingtime";
	/**
	 * API_KEY_APP_NAME through API_KEY_DEVICE_TYPE repeat the values of the KEY_ defaults at the
	 * top of the class.
	 */
	public static final String API_KEY_APP_NAME = "appName";
	public static final String API_KEY_APP_VERSION = "appVersion";
	public static final String API_KEY_DEVICE_NAME = "deviceName";
	public static final String API_KEY_DEVICE_MODEL = "deviceModel";
	public static final String API_KEY_DEVICE_TOKEN = "deviceToken";
	public static final String API_KEY_DEVICE_TYPE = "deviceType";

	/****History Details****/
	public static final String API_GETORDERHISTORY = "getOrders";
	public static final String API_ORDERHISTORYDETAILS = "getOrdersInfo";

	/*****Table Reservation****/

	public static final String API_TABLERESERVATION = "addTableReservation";
	public static final String API_KEY_NO_OF_PERSON = "noofperson";
	/**
	 * Same phone string as API_KEY_PHONE.
	 */
	public static final String API_KEY_PHONES = "phone";
	public static final String API_KEY_COMMENT = "comment";
	public static final String API_KEY_ORDERDATE = "orderdate";
	public static final String API_KEY_ORDERTIME = "ordertime";

	/****add Testimonial****/

	public static final String API_ADD_TESTIMONIAL = "addTestimonial";
	public static final String API_KEY_TESTIMONIAL_INFO = "TestimonialInfo";
	public static final String API_KEY_LABELTEXT = "labelText";
	public static final String API_KEY_NOTE = "note";
	public static final String API_KEY_CREATION_DATE = "creationdate";
	public static final String API_KEY_PARAMETERID = "parameterId";
	public static final String API_KEY_SUBPARAMETER = "subparameterid";

	/****Get MenuModel Details****/
	public static final String API_GET_MENU = "getAllMenuItems_Version2";

	public static final String API_KEY_RESPONSE = "response";
	public static final String API_KEY_WEEKDAYS = "weekdays";
	public static final String API_KEY_LOYALTY_POINTS = "loyaltynumber";

	/****LogOut****/
	public static final String API_LOGOUT = "logout";

	/****Get MenuModel Details****/
	public static final String API_GET_MENU_DETAILS = "getMenuItemDetails_Version2";

	/*****Add Offer Order Model****/

	public static final String API_KEY_OFFER_TITLE = "offertitle";
	public static final String API_KEY_DISCOUNT_AMOUNT = "discountAmt";
	public static final String API_KEY_OFFER_ITEMS = "offerItems";
	public static final String API_KEY_DISCOUNT_PERCANTAGE = "discountPer";
	public static final String API_KEY_ITEM_NAME = "itemname";
	public static final String API_KEY_OFFER_DESC = "description";
	public static final String API_KEY_OFFER_ID = "offerId";
	/**
	 * Holds LocationId with a capital L, a different string from the locationId held by
	 * KEY_LOCATIONID and its duplicates.
	 */
	public static final String API_KEY_OFFER_LOCATIONID = "LocationId";

	/****add Device Token****/
	public static final String API_UPDATEDEVICETOKEN = "UpdateDeviceToken";
	public static final String API_KEY_DEVICE_ID = "deviceid";

	/****Delivery Address****/
	public static final String API_GET_DELIVERY_ADDRESS = "getDeliveryAddress_Version1";

	public static final String API_KEY_DELIVERY_ADDRESS = "deliveryaddress";

	/***Add Address******/

	public static final String API_ADD_ADDRESS = "addDeliveryAddresss";
	public static final String API_KEY_LANDMARK = "landmark";
	public static final String API_KEY_CONTACT_NO = "contactno";
	public static final String API_KEY_CONTACT_NAME = "contactname";
	public static final String API_KEY_CONTACT_TIME = "contacttime";

	/***Delete Delivery Address Details****/
	public static final String API_DELETE_DELIVERY_ADDRESS = "deleteDeliveryAddress";
	public static final String API_KEY_DELIVERY_ADDRESS_ID = "deliveryaddressId";

	/*** ApiList Get Favourite Details ****/
	public static final String API_GET_FAVOURITE = "getMenuItemFavorite_Version1";

	public static final String API_KEY_TYPE_ID = "typeid";
	public static final String API_KEY_MENUITEMID = "menuitemId";

	/***ApiList Add ,Delete Favourite Details****/
	public static final String API_ADD_FAVOURITE = "addFavorite";
	public static final String API_DELETE_FAVOURITE = "DeleteFavorite";
	/**
	 * Holds menuItemId with a capital I. API_KEY_MENUITEMID, API_KEY_MENUITEM_ID and
	 * API_KEY_MENU_ITEM_ID hold menuitemId, and API_KEY_MENUITEMID_SMALL holds menuitemid, which
	 * makes three distinct strings in all.
	 */
	public static final String API_KEY_MENUID = "menuItemId";
	public static final String API_KEY_TYPE = "type";
	/**
	 * Holds price, not type; API_KEY_TYPE and API_KEY_PRICE_TYPE are the constants holding type.
	 */
	public static final String API_KEY_TYPE_PRICE = "price";
	public static final String API_KEY_SIZEPID = "sizepid";

	public static final String API_KEY_MENUITEMID_SMALL = "menuitemid";
	public static final String API_KEY_MENUITEM_ID = "menuitemId";

	/***ApiList Calulate Delivery Charges ****/


	public static final String API_CALCULATE_DELIVERY_CHARGE  = "calculateDeliveryChargesV1";
	public static final String API_GET_DELIVERY_CHARGE_INFO = "getDeliveryChargesInfoV1";
	public static final String API_KEY_DELIVERY_ADDRESS_INFO = "DeliveryAddressInfo";

	/***ApiList Reward Points Details ****/

	public static final String API_REWARD_POINTS = "checkCustomerRewardPoints";
	/**
	 * API_KEY_REWARD_POINT and API_KEY_REWARD_POINTS both hold rewardpoints, whereas the redeem
	 * keys hold redeempoints and redeempoint, which differ by one letter.
	 */
	public static final String API_KEY_REWARD_POINT = "rewardpoints";

	/***ApiList Special Offers Details ****/

	public static final String API_SPECIAL_OFFERS = "checkSpecialOfferNewVersion";
	public static final String API_KEY_SPECIAL_TITLE = "specialOfferTitle";
	public static final String API_KEY_SPECIAL_DESC = "specialOfferDescription";
	public static final String API_KEY_DISCOUNT = "discout";
	public static final String API_KEY_SPECIAL_OFFER_ID = "specialOfferId";
	public static final String API_KEY_REWARD_POINTS = "rewardpoints";

    /***ApiList Crash Report ****/

	public static final String API_KEY_PRICE_TYPE = "type";
	/**
	 * RequestCode.CRASH_REPORT carries no reply class, so this call's reply is not bound to a
	 * model.
	 */
	public static final String API_CRASH_REPORT = "addCrashReport";

	/***ApiList CheckCart Details ****/
	public static final String API_CHECK_CART = "CheckCart";
	public static final String API_KEY_CART_DETAIL = "cartdetail";

	public static final String API_KEY_QTY = "qty";

	/***ApiList Add Order ****/
	
	
	public static final String API_ADD_ORDER = "addOrders";
	public static final String API_KEY_CUSTOMEROFFER_MENUITEM = "CustomeOfferMenuItem";
	public static final String API_KEY_CUSTOMER_DISCOUNT = "customeOfferDiscount";
	public static final String API_KEY_PAYMENT_STATUS = "paymentstatus";
	public static final String API_KEY_PAYMENT_MODE = "paymentmode";
	public static final String API_KEY_ADDRESS_ID = "addressId";
	/**
	 * Holds totalAmount, a separate key from the amount held by API_KEY_TOTAL.
	 */
	public static final String API_KEY_TOTAL_AMOUNT = "totalAmount";
	public static final String API_KEY_ORDER_TYPE = "ordertype";
	public static final String API_KEY_TOTAL = "amount";
	public static final String API_KEY_OPTIONLIST = "OptionList";
	public static final String API_KEY_TOPPINGLIST = "ToppingsList";
	public static final String API_KEY_ORDERED_ITEMS = "OrderedItems";
	public static final String API_KEY_ORDERED_ITEM_ID = "orderitemId";
	public static final String API_KEY_ADDITIONALTAX = "additionaltax";
	public static final String API_KEY_SOCIALMEDIA_FLAG = "SocialMediaFlag";
	public static final String API_KEY_SOCIALMEDIA_ID = "SocialMediaId";
	public static final String API_KEY_APP_ORDER_ID = "appOrderId";
	public static final String API_KEY_TRANSACTION_INFO = "TransactionInfo";
	public static final String API_KEY_ISPAYPAL = "ispaypal";
	public static final String API_KEY_TRANSACTION_ID = "transactionID";
	public static final String API_KEY_TRANSACTION_FROM = "transactionfrom";
	/**
	 * Holds addOrderId, which differs by one letter from the appOrderId held by
	 * API_KEY_APP_ORDER_ID.
	 */
	public static final String API_KEY_ADD_ORDER_ID = "addOrderId";
	public static final String API_KEY_MAIN_ORDER_INFO = "OrderInfo";
	/**
	 * Holds OrderId with a capital O, while API_KEY_ORDER_ID in the driver-tip block holds
	 * orderId.
	 */
	public static final String API_KEY_ORDERID 	= "OrderId";

	/**
	 * These three are method names and redeem keys declared among the add-order keys.
	 */
	public static final String API_ADD_TO_FACEBOOK  = "addFacebookShareOnItem";
	public static final String API_KEY_REDEEM_POINTS  = "redeempoints";
	public static final String API_ADD_PAYMENT_DETAIL  = "addPaymentDetail";

	/***ApiList Add Tip the driver****/

	public static final String API_KEY_ORDER_ID = "orderId";
	public static final String API_KEY_ADD_TIP_THE_DRIVER = "driverTip";

	/***ApiList GET Current Time ****/

	public static final String API_GET_CURRENT_TIME = "getCurrentTime";
	public static final String API_KEY_REDEEM_POINT = "redeempoint";
	public static final String API_KEY_ADD_ORDER_ASAP = "isOrderAsap";
	public static final String API_KEY_NEXTDAY = "isNextDayOrder";
	public static final String API_KEY_DELIVERYCHARGES = "deliveryCharges";

	/***ApiList Api For Last Track Order ****/

	public static final String API_LAST_TRACK_ORDER = "GetLastlocationTrackingofOrder";

	// MenuModel
	public static final String API_KEY_RESTAUARANTID = "restaurantId";
	/**
	 * Same menuitemId as API_KEY_MENUITEMID and API_KEY_MENUITEM_ID.
	 */
	public static final String API_KEY_MENU_ITEM_ID = "menuitemId";

	// ApiList response
	public static final String API_KEY_SYSTEM_ACCESS_FEE = "systemAccessFee";
	public static final String API_KEY_OWNERPHONE = "ownerphone";



}

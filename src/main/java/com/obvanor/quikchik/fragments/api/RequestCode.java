/*
 * Names the server calls and ties each to the class Gson should build from its reply.
 * ResponseManager.parseResponse switches on these constants to find the JSON node to read, then
 * passes getLocalClass() to Gson. An array class means the node is a JSON array, which becomes a
 * List. Codes whose class is String or null get the raw reply text.
 */
package com.obvanor.quikchik.fragments.api;

import com.obvanor.quikchik.fragments.models.ActivateModel;
import com.obvanor.quikchik.fragments.models.AddAddressModel;
import com.obvanor.quikchik.fragments.models.AddFavoriteModel;
import com.obvanor.quikchik.fragments.models.AddOrderModel;
import com.obvanor.quikchik.fragments.models.AppMessagesModel;
import com.obvanor.quikchik.fragments.models.CalculateDeliveryChargeModel;
import com.obvanor.quikchik.fragments.models.CategoryModel;
import com.obvanor.quikchik.fragments.models.CheckVersionModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.DeleteDeliveryAddressModel;
import com.obvanor.quikchik.fragments.models.DeleteFavouriteModel;
import com.obvanor.quikchik.fragments.models.DeliveryChargeInfoModel;
import com.obvanor.quikchik.fragments.models.DeviceTokenModel;
import com.obvanor.quikchik.fragments.models.FacebookModel;
import com.obvanor.quikchik.fragments.models.FavouriteModel;
import com.obvanor.quikchik.fragments.models.ForgotPassword;
import com.obvanor.quikchik.fragments.models.GalleryModel;
import com.obvanor.quikchik.fragments.models.GetCurrentTimeModel;
import com.obvanor.quikchik.fragments.models.GetDeliveryAddressModel;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.models.LogOutModel;
import com.obvanor.quikchik.fragments.models.MenuModel;
import com.obvanor.quikchik.fragments.models.NotificationModel;
import com.obvanor.quikchik.fragments.models.OfferModel;
import com.obvanor.quikchik.fragments.models.OrderHistoryDetailsModel;
import com.obvanor.quikchik.fragments.models.OrderHistoryModel;
import com.obvanor.quikchik.fragments.models.ReOrderModel;
import com.obvanor.quikchik.fragments.models.ResendActivationModel;
import com.obvanor.quikchik.fragments.models.ReserveTableModel;
import com.obvanor.quikchik.fragments.models.ReserveTimeTableModel;
import com.obvanor.quikchik.fragments.models.RestaurantModel;
import com.obvanor.quikchik.fragments.models.RewardPointModel;
import com.obvanor.quikchik.fragments.models.RoutesModel;
import com.obvanor.quikchik.fragments.models.SpecialOfferModel;
import com.obvanor.quikchik.fragments.models.TestimonialModel;
import com.obvanor.quikchik.fragments.models.TrackOrderModel;
import com.obvanor.quikchik.fragments.models.UpdateCustomerModel;

import java.lang.reflect.Type;

/**
 * Enumerated API Codes (or "Service IDs") that will be used to identify server methods
 * 
 */
public enum RequestCode {

	/**
	 * Several codes can share one reply class, as CustomerDetails does for login, detail update
	 * and registration.
	 */
	CUSTOMER_LOGIN				(CustomerDetails.class),
	/**
	 * parseResponse has no case for FORGOT_PASSWORD, RESENDACTIVATION, ACTIVATE, UPDATEDEVICETOKEN
	 * or ADD_FAVOURITE, so it hands back their raw text whatever class is set here.
	 */
	FORGOT_PASSWORD			    (ForgotPassword.class),
	/**
	 * Bound from an object two levels down, the key_customer_detaiils entry inside the result
	 * object.
	 */
	GET_CUSTOMER			    (UpdateCustomerModel.class),
	/**
	 * parseResponse casts the Gson result for array-class codes to Object[] before wrapping it in
	 * a List, so swapping one of these for a plain class breaks that cast.
	 */
	LOCATION				    (LocationModel[].class),
	CATEGORY				    (CategoryModel[].class),
	APP_MESSAGES				(AppMessagesModel[].class),
    /**
     * Read from a top-level routes array rather than from under the result key.
     */
    STEP                        (RoutesModel[].class),
	GALLEY 						(GalleryModel[].class),
	UPDATEDETAILS 				(CustomerDetails.class),
	/**
	 * String.class codes reach ResponseManager's default branch and come back as the unparsed
	 * response text.
	 */
	UPDATEPASSWORD 				(String.class),
	/**
	 * Bound from the Customer object nested in the result, not from the result itself.
	 */
	REGISTER 					(CustomerDetails.class),
	REORDER 					(ReOrderModel.class),
	RESTAURANT 					(RestaurantModel.class),
	RESENDACTIVATION 			(ResendActivationModel.class),
	ACTIVATE 					(ActivateModel.class),
	OFFERS 						(OfferModel.class),
	GET_TESTIMONIAL 			(TestimonialModel[].class),
	POST_TESTIMONIAL 			(String.class),
	ORDERHISTORY 				(OrderHistoryModel[].class),
	ORDERHISTORYDETAILS			(OrderHistoryDetailsModel.class),
	CHECKVERSION 				(CheckVersionModel.class),
	LOGOUT 		 				(LogOutModel.class),
	/**
	 * Its array sits under key_reservetable_details inside the result object.
	 */
	TABLERESERVE 	    		(ReserveTimeTableModel[].class),
	GETALLMENU             		 (MenuModel[].class),
	GETMENUDETAIL               (MenuModel.class),
	UPDATEDEVICETOKEN           (DeviceTokenModel.class),
	GET_DELIVERY_ADDRESS        (GetDeliveryAddressModel.class),
	GET_CURRENT_TIME        (GetCurrentTimeModel.class),
	ADDADDRESS        (AddAddressModel.class),
	DELETEDELIVERYADDRESS        (DeleteDeliveryAddressModel.class),
	GET_FAVOURITE              (FavouriteModel[].class),
	ADD_FAVOURITE              (AddFavoriteModel.class),
	DELETE_FAVOURITE           (DeleteFavouriteModel.class),
	GET_DELIVERYCHARGEINFO      (DeliveryChargeInfoModel.class),
	CALCULATE_DELIVERY_CHARGE   (CalculateDeliveryChargeModel.class),
	ADD_ORDER            		(AddOrderModel.class),
	REDEEM_POINTS            	(RewardPointModel.class),
	SPECIAL_OFFERS            	(SpecialOfferModel.class),
	ADD_TO_FACEBOOK            	(FacebookModel.class),
	ADD_PAYMENT            	    (String.class),
	NOTIFICATION               (NotificationModel.class),
	LASTTRACKORDER               (TrackOrderModel.class),
	/**
	 * Parsing also stores the top-level message from the reply in PrefHelper.
	 */
	TABLE_RESERVATION             (ReserveTableModel.class),
	/**
	 * With no case in parseResponse, this null class is never handed to Gson there.
	 */
	CRASH_REPORT               (null);

	/**
	 * Set only by the constructor and read by ResponseManager through getLocalClass.
	 */
	private Class<?> localClass = null;
	private Type localType = null;

	// Constructors - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private RequestCode(Class<?> c) {
		this.localClass = c;
	}

	// Getters - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * Get the local class for this item
	 * 
	 * @return Class
	 */
	protected Class<?> getLocalClass() {
		// Protected still gives ResponseManager access, since both types share a package.
		return localClass;
	}

	/**
	 * Get the local type for this item
	 * 
	 * @return Type
	 */
	public Type getLocalType() {
		return localType;
	}
}

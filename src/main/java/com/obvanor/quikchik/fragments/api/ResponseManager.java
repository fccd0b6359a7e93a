/*
 * Turns a raw server reply into the type registered on its RequestCode, using org.json to reach
 * the relevant node and Gson to bind it. parseResponse switches on the code. Most cases read the
 * object or array under the key named by the key_result string resource, a few also copy values
 * into PrefHelper, and codes with no case return the reply text unchanged. parseObject does the
 * Gson step for single objects.
 */
package com.obvanor.quikchik.fragments.api;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.BaseApplication;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.utils.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResponseManager {

	@SuppressWarnings("boxing")
	static <T> Object parseResponse(RequestCode methodCode, String json,
			Gson gson) throws JSONException {

		// Starts as the raw text so that codes falling to the default branch return it unchanged.
		Object objectData = json;

		JSONObject resultJson = null;

		Debug.trace("Response:" + json);

		switch (methodCode) {

		case CHECKVERSION:

			resultJson = new JSONObject(json);
			resultJson = resultJson.getJSONObject(BaseApplication.mInstance
					.getString(R.string.key_result));
			objectData = parseObject(methodCode, resultJson, gson);
			break;
		case REGISTER:
			resultJson = new JSONObject(json);
			resultJson = resultJson.getJSONObject(BaseApplication.mInstance
					.getString(R.string.key_result));
			objectData = parseObject(methodCode,
					resultJson.getJSONObject("Customer"), gson);
			// Both flags come from the result object, not from Customer. A missing key makes
			// getBoolean or getInt throw JSONException to the caller after parsing has already
			// run.
			PrefHelper.getInstance().setBoolean(PrefHelper.KEY_IS_REGISTERREQUIRED, resultJson.getBoolean("isRegisterRequired"));
			PrefHelper.getInstance().setInt(PrefHelper.KEY_SOCIALMEDIAFLAG, resultJson.getInt("SocialMediaFlag"));
			break;

		case RESTAURANT:
		case CUSTOMER_LOGIN:
		case UPDATEDETAILS:
		case OFFERS:
		case ORDERHISTORYDETAILS:
		case LASTTRACKORDER:
		case LOGOUT:
		case GET_DELIVERY_ADDRESS:
		case GET_CURRENT_TIME:
		case ADDADDRESS:
		case DELETEDELIVERYADDRESS:
		case GETMENUDETAIL:
		case GET_DELIVERYCHARGEINFO:
		case CALCULATE_DELIVERY_CHARGE:
		case REDEEM_POINTS:
		case SPECIAL_OFFERS:
		case DELETE_FAVOURITE:
		case ADD_TO_FACEBOOK:
		case ADD_ORDER:
		case REORDER:
		case NOTIFICATION:
			resultJson = new JSONObject(json);
			resultJson = resultJson
					.getJSONObject(BaseApplication.mInstance
							.getString(R.string.key_result));
			objectData = parseObject(methodCode, resultJson, gson);
			break;

		case TABLE_RESERVATION:
			resultJson = new JSONObject(json);
			resultJson = resultJson
					.getJSONObject(BaseApplication.mInstance
							.getString(R.string.key_result));
			objectData = parseObject(methodCode, resultJson, gson);
			// Reads message from a fresh parse of the whole reply, not from the result object.
			PrefHelper.getInstance().setString(PrefHelper.KEY_RESERVE_TABLE_MESSAGE, new JSONObject(json).getString("message"));

			break;
		case TABLERESERVE:
			resultJson = new JSONObject(json);
			resultJson = resultJson
					.getJSONObject(BaseApplication.mInstance
							.getString(R.string.key_result));
			JSONArray reserveTableArray = resultJson
					.getJSONArray(BaseApplication.mInstance.getString(R.string.key_reservetable_details));
			objectData = Arrays.asList((Object[]) gson.fromJson(reserveTableArray.toString(),
					methodCode.getLocalClass()));

			break;
		case GET_CUSTOMER:
			resultJson = new JSONObject(json);
			resultJson = resultJson
					.getJSONObject(BaseApplication.mInstance
							.getString(R.string.key_result));
			resultJson = resultJson.getJSONObject(BaseApplication
					.mInstance.getString(R.string.key_customer_detaiils));
			objectData = parseObject(methodCode, resultJson, gson);

			break;

		case APP_MESSAGES:
		case LOCATION:
		case GET_TESTIMONIAL:
		case ORDERHISTORY:
		case CATEGORY:
		case GETALLMENU:
		case GET_FAVOURITE:
		case GALLEY:

			// Reset first, so a JSON or Gson failure, caught and printed below, yields null
			// instead of the raw text; unlike other cases, these errors do not propagate.
			objectData = null;
			try {
				resultJson = new JSONObject(json);
				JSONArray resultArray = resultJson
						.getJSONArray(BaseApplication.mInstance
								.getString(R.string.key_result));
				
				objectData = gson.fromJson(resultArray.toString(),
						methodCode.getLocalClass());
				// Arrays.asList gives a fixed-size List backed by the parsed array.
				objectData = Arrays.asList(((Object[]) objectData));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			
			break;

		case STEP:
			resultJson = new JSONObject(json);
			// No result wrapper here; the routes array sits at the top level of the reply.
			JSONArray routeArray = resultJson.getJSONArray("routes");
			objectData = Arrays.asList((Object[]) gson.fromJson(routeArray.toString(),
					methodCode.getLocalClass()));
			break;

		default:
			break;
		}

		return objectData;
	}

	private static <T> Object parseObject(RequestCode methodCode,
			JSONObject json, Gson gson) {
		// Turns the JSONObject back into text for Gson to read.
		return gson.fromJson(json.toString(), methodCode.getLocalClass());
	}

}

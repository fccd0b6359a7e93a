/*
 * Fetches app message texts by key from the getAppMessages endpoint and merges them into
 * BaseApplication.msgHashMap, which is also saved through PrefHelper. getAppMessagesAPI posts the
 * request and hands the returned list to setAppMessagesModels. That method writes each key and
 * message into the map, saves it, reloads the map from the saved string and keeps the list in a
 * static field. OnSuccess is called afterwards.
 */
package com.obvanor.quikchik.fragments.models;

import android.content.Context;

import com.obvanor.quikchik.fragments.BaseApplication;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.api.RequestListener;
import com.obvanor.quikchik.fragments.api.RestClient;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONObject;

public class AppMessagesModel implements Serializable{

	private int id = 0;
	private String keyValue = "", msgValue = "";
	/**
	 * Last list passed to setAppMessagesModels, shared across instances.
	 */
	private static ArrayList<AppMessagesModel> appMessagesModels;

	/**
	 * Each new instance replaces the shared list with an empty one.
	 */
	public AppMessagesModel() {
		appMessagesModels = new ArrayList<>();
	}

	public static ArrayList<AppMessagesModel> getAppMessagesModels() {
		return appMessagesModels;
	}

	public static void setAppMessagesModels(ArrayList<AppMessagesModel> appMessagesModels) {
		try {
			// An empty or null list skips merging and saving, but the map is still reloaded from
			// preferences below.
			if (appMessagesModels != null && appMessagesModels.size() > 0) {
				for (int i = 0; i < appMessagesModels.size(); i++) {
					// Later entries win on duplicate keys: entries (a, x) then (a, y) leave a
					// mapped to y.
					BaseApplication.msgHashMap.put(appMessagesModels.get(i).getKeyValue(), appMessagesModels.get(i).getMsgValue());
				}

				PrefHelper.getInstance().setString(PrefHelper.KEY_APP_MESSAGES, BaseApplication.msgHashMap );
			}

			// Reloading replaces the in-memory map with what was saved, so msgHashMap ends up
			// matching the stored copy.
			String strPrevMessage = PrefHelper
					.getInstance()
					.getString(PrefHelper.KEY_APP_MESSAGES, "{}");

			// If nothing is stored, msgHashMap becomes an empty map.
			BaseApplication.msgHashMap = RestClient.gson.fromJson(strPrevMessage, new TypeToken<HashMap<String, String>>(){}.getType());

			AppMessagesModel.appMessagesModels = appMessagesModels;
		}catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void getAppMessagesAPI(Context context,final DataObserver observer, final boolean isBusy) {

		try {
			JSONObject appMessageObject = new JSONObject();

			appMessageObject.put("restaurantId", String.valueOf(27));

			RestClient.getInstance().post(context, "getAppMessages", appMessageObject, new RequestListener() {
				@Override
				public void onRequestComplete(RequestCode requestCode, Object resultData) {

					// A null result yields an empty list, so setAppMessagesModels still runs and
					// the observer is still told of success.
					ArrayList<AppMessagesModel> messages = new ArrayList<AppMessagesModel>();
					if (resultData != null) {
						 messages.addAll((Collection<? extends AppMessagesModel>) resultData);
					}
					setAppMessagesModels(messages);
					observer.OnSuccess(requestCode);
				}

				@Override
				public void onRequestError(String errorMessage, int statusCode,
						RequestCode requestCode) {

				}
			}, RequestCode.APP_MESSAGES, true, RequestType.POST, isBusy);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public int getId() {
		return id;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public String getMsgValue() {
		return msgValue;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public void setMsgValue(String msgValue) {
		this.msgValue = msgValue;
	}
}

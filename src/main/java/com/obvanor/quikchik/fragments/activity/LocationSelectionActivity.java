/*
 * Loads the store list from the server and shows it through the store screen it extends, then
 * shows a message carried by the launching intent once the stores are bound. The parent's onCreate
 * binds the cached stores first, so the list starts from cached data and is rebuilt on success.
 */
package com.obvanor.quikchik.fragments.activity;

import android.os.Bundle;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.utils.Utils;

/**
 * Store choice for a restaurant without geofencing: loads the stores and lists them; a pending
 * notification message is shown once they are there.
 */
public class LocationSelectionActivity extends RestaurantActivity implements DataObserver {
    /**
     * The pending message; null once it has been shown.
     */
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getIntent().getStringExtra("notification_msg");
        LocationModel.callLocationApi(this, this);
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        bindStores();
        if (message != null && !message.trim().isEmpty()) {
            CustomDialog.getInstance().showAlert(this, message, false, Utils.getAppKeyValue(this, R.string.ok));
            // Cleared so a later success does not show it again; a failure leaves it pending.
            message = null;
        }
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        CustomDialog.getInstance().showAlert(this, errorMessage, false, Utils.getAppKeyValue(this, R.string.ok));
    }
}

/*
 * Runs the launch sequence. First it checks Play for an in-app update, then it chains three API
 * calls in the order app messages, restaurant data and version check, each started from OnSuccess
 * of the one before. The restaurant reply stores the geofencing and multiple-price flags. The
 * version reply chooses between going on to a location screen, showing an update dialog, or
 * showing the maintenance layout. Dialog buttons come back through onClickEvent, where
 * isUpdateAvailable decides whether the store opens or the user moves on, and any API failure
 * shows an alert and stops the chain.
 */
package com.obvanor.quikchik.fragments.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.ActivityMainBinding;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.AppMessagesModel;
import com.obvanor.quikchik.fragments.models.CheckVersionModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.RestaurantModel;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.fragments.validator.ValidationClass;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class MainActivity extends AppCompatActivity implements DataObserver {

    private ActivityMainBinding binding;
    /**
     * Set from the restaurant reply; true picks CurrentLocationSelectionActivity and false picks
     * LocationSelectionActivity.
     */
    private boolean isGeoFencing;
    /**
     * Notification text from the launching intent, forwarded to the next screen only when it is
     * non-empty.
     */
    private String message = "";
    private int notificationType = 0;
    /**
     * True only while an update dialog is pending; both dialog buttons read it and clear it, so a
     * repeated tap does nothing.
     */
    private boolean isUpdateAvailable = false;
    AppUpdateManager appUpdateManager;

    private void callAppMessagesAPI() {
        // Starts the API chain; its success comes back to OnSuccess as APP_MESSAGES.
        new AppMessagesModel().getAppMessagesAPI(this, this, false);
    }

    private void callCheckVersionApi() {
        new CheckVersionModel().callCheckVersionApi(this, this);
    }

    private void callRestaurantInfoAPI() {
        new RestaurantModel().getRestaurantData(this, this, false);
    }

    /**
     * When the extras are absent the defaults stay: an empty message and type 0.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("notification_msg")) {
                message = intent.getStringExtra("notification_msg");
            }
            if (intent.hasExtra("notification_type")) {
                notificationType = intent.getIntExtra("notification_type",0);
            }
        }
    }

    /**
     * Reads the cached version reply. Type 0 goes straight on, types 1 and 2 show the update
     * dialog with the model's message, and any other value leaves the screen waiting. An
     * unapproved app shows the maintenance layout with the server's text, and its OK button
     * (btnOkUnderCons) finishes this activity.
     */
    private void handleVersionResponse() {
        CheckVersionModel model = CheckVersionModel.getCheckVersionModelDetails();
        if (model.getIsAppApproved() == BaseConstants.APP_APPROVED) {
            switch (model.getIsUpdateType()) {
                case 0:
                    isUpdateAvailable = false;
                    moveToNextScreen();
                    break;
                case 2:
                    isUpdateAvailable = true;
                    CustomDialog.getInstance().showAlert(this, model.getUpdateMessage(), true, Utils.getAppKeyValue(this, R.string.cancel), getString(R.string.str_btn_edit_update), model);
                    break;
                case 1:
                    isUpdateAvailable = true;
                    CustomDialog.getInstance().showAlert(this, model.getUpdateMessage(), true, getString(R.string.cancel), Utils.getAppKeyValue(this, R.string.str_btn_edit_update), model);
                    break;
            }
        } else {
            binding.layUnderContruction.setVisibility(View.VISIBLE);
            binding.txtUnderMaintenance.setText(model.getMaintenanceMsg());
        }

    }

    private void moveToNextScreen() {

        // Both branches attach the same notification extras; only the target class differs.
        Intent intent;
        if (isGeoFencing) {
            intent = new Intent(MainActivity.this, CurrentLocationSelectionActivity.class);
            if (!ValidationClass.isEmpty(message)) {
                intent.putExtra("notification_msg",message);
                intent.putExtra("notification_type",notificationType);
            }
        } else {
            intent = new Intent(MainActivity.this, LocationSelectionActivity.class);
            if (!ValidationClass.isEmpty(message)) {
                intent.putExtra("notification_msg",message);
                intent.putExtra("notification_type",notificationType);
            }
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        // finish removes this launch screen, so Back from the next screen does not return to it.
        finish();
    }

    /**
     * Does nothing unless an update dialog is pending. The flag is cleared before the store URL is
     * launched, so a second tap cannot open it twice.
     */
    private void openPlayStore() {

        try {
            if (isUpdateAvailable) {
                isUpdateAvailable = false;
                CheckVersionModel model = CheckVersionModel.getCheckVersionModelDetails();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl())));
            }
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            // Without a store app the update dialog comes back, so the user can still choose.
            handleVersionResponse();
        }

    }

    @Override
    public void OnFailure(String error, RequestCode requestCode) {
        // Every failed request ends here. The alert's OK arrives as btnOk, which only hides it,
        // because isUpdateAvailable is still false before the version reply is handled.
        CustomDialog.getInstance().showAlert(this, error, false, Utils.getAppKeyValue(this, R.string.ok));
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        // Each handled request code starts the next step of the chain; other request codes are
        // ignored.
        switch (requestCode) {
            case APP_MESSAGES:
                Log.d("Response:", "Restaurant Api call");
                callRestaurantInfoAPI();
                break;
            case RESTAURANT:
                RestaurantModel restaurantModel = RestaurantModel.getRestaurantModel();
                isGeoFencing = restaurantModel.isGeoFencing();
                // Both flags are saved to preferences so later screens can read them;
                // NavigationActivity reads KEY_ISGEOFENCING.
                PrefHelper.getInstance().setBoolean(PrefHelper.KEY_HASMULTIPLEPRICE, restaurantModel.isHasMultiplePrices());
                PrefHelper.getInstance().setBoolean(PrefHelper.KEY_ISGEOFENCING, isGeoFencing);
                callCheckVersionApi();
                break;
            case CHECKVERSION:
                handleVersionResponse();
                break;
        }
    }

    /**
     * Only when an immediate update is available and allowed does control pass to Play's update
     * flow; otherwise the startup chain begins at once.
     */
    void checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // Requests the current update info from Play.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Falls back to the regular startup flow if the check fails.
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                callAppMessagesAPI();
            }
        });
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // The request code 9874 must match the check in onActivityResult, which
                        // resumes the chain after the flow.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, 9874);
                    } catch (Exception e) {
                        // If the update flow cannot start, the error is logged and the startup
                        // chain goes on as without an update.
                        e.printStackTrace();
                        callAppMessagesAPI();
                    }
                } else {
                    appUpdateInfo.updateAvailability();
                    callAppMessagesAPI();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9874) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update Success", Toast.LENGTH_LONG).show();
                if (appUpdateManager != null)
                    appUpdateManager.completeUpdate();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update Cancelled", Toast.LENGTH_LONG).show();
                callAppMessagesAPI();
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                Toast.makeText(getApplicationContext(), "Some other error prevented either the user from providing consent or the update to proceed.", Toast.LENGTH_LONG).show();
                callAppMessagesAPI();
            }
        }
    }

    /**
     * Shared click handler for the dialog and maintenance buttons; when SClick.check returns false
     * the tap is dropped.
     */
    public void onClickEvent(View view) {
        if (!SClick.check("sclick:button-click")) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnYes:
                CustomDialog.getInstance().hide();
                openPlayStore();
                break;
            // Cancel on the update dialog goes on to the location screen, but only while an update
            // is pending.
            case R.id.btnNo:
                CustomDialog.getInstance().hide();
                if (isUpdateAvailable) {
                    isUpdateAvailable = false;
                    moveToNextScreen();
                }
                break;
            case R.id.btnOkUnderCons:
                finish();
                break;
            // btnOk also closes the error alert from OnFailure, and openPlayStore then does
            // nothing unless an update is pending.
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                CustomDialog.getInstance().hide();
                openPlayStore();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
        binding.txtVersion.setText(BaseConstants.VERSION + Utils.getInstance().getAppVersion());
        Utils.getInstance().generateHashKey();
        // One-time step: a stored version other than 1, such as the default 0 on a first launch,
        // logs the user out and writes 1, so later launches skip it. commit writes synchronously,
        // before the update check starts.
        SharedPreferences prefs = getSharedPreferences("AppVersion", Context.MODE_PRIVATE);
        if (prefs.getInt("version", 0) != 1) {
            CustomerDetails.logoutUser();
            prefs.edit().putInt("version", 1).commit();
        }
        // The extras are read before the chain starts, so they are ready when moveToNextScreen
        // forwards them.
        getIntentData();
        checkForAppUpdate();

    }
}

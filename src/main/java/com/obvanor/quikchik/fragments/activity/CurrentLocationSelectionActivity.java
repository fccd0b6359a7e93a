/*
 * Shows a choice between the user's current location and restaurant selection, then moves on to
 * the next screen. onCreate binds the layout, reads any notification message from the intent,
 * draws both choice rows unselected and starts location fetching; a broadcast receiver on the
 * "com.rogues" action takes latitude and longitude strings, reverse-geocodes them to store the
 * city, and stops location updates. Tapping a row highlights it, reveals the login/skip bar,
 * records the choice in the static Currentloc and calls the location API. OnSuccess then stores
 * the first location's id and phone in preferences and shows any pending notification message, and
 * btnSkip routes by Currentloc.
 */
package com.obvanor.quikchik.fragments.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.ActivitySelectCurrentlocationBinding;
import com.obvanor.quikchik.fragments.PermissionClass;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.locationservice.LocationServiceClass;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.fragments.validator.ValidationClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CurrentLocationSelectionActivity extends GlobalActivity implements DataObserver
{
    /**
     * Static, so it is shared by every instance and outlives this screen within the process: 0
     * until a row is tapped, 1 after the current-location row, 2 after the restaurant row.
     */
    public static int Currentloc = 0;
    /**
     * Built in getUserLocation during onCreate; onResume registers receiver with it and onPause
     * unregisters it.
     */
    IntentFilter intentFilter;
    /**
     * Overwritten by each broadcast the receiver handles, parsed from the extras' strings.
     */
    double latitude = 0.0, longitude = 0.0;
    BroadcastReceiver receiver;
    /**
     * Filled by getIntentData from the "notification_msg" extra and shown in an alert after the
     * first successful location load.
     */
    private String message = "";
    private int notificationType = 0;
    /**
     * True only when a non-empty message arrived; OnSuccess clears it before showing the alert, so
     * the message appears once.
     */
    private boolean isNotificationArrived = false;
    private ActivitySelectCurrentlocationBinding binding;
    /**
     * Only grows, because OnSuccess appends each loaded batch.
     */
    private ArrayList<LocationModel> listLocation = new ArrayList<>();
    private LocationModel locationModel;
    private int selectedPos = 1;
    /**
     * True while the current-location row is the selected one; setButtonPos(2) returns early when
     * it is already false, so tapping the restaurant row twice restyles only once.
     */
    private boolean isSelectedbutton = true;

    /**
    * This method use to show animation to layout
    */
    private void animateButtons()
    {
        // The slide-up runs only the first time the bar is revealed; later taps find it VISIBLE
        // and skip the animation.
        if (binding.layLoginSkip.getVisibility() != View.VISIBLE)
        {
            Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            slideUp.setDuration(200);
            // Keeps the view at the animation's end position after the 200 ms slide finishes.
            slideUp.setFillAfter(true);
            binding.layLoginSkip.startAnimation(slideUp);
            binding.layLoginSkip.setVisibility(View.VISIBLE);
        }
    }

    private void bindLocation()
    {
    }

    private void callLocationApi()
    {
        // A fresh model per tap; passing this as the observer sends the result to OnSuccess or
        // OnFailure.
        locationModel = new LocationModel();
        locationModel.callLocationApi(this, this);
    }

    /**
    * This method use to get address from latitude and longitude
    */
    private List<Address> getAddress(double latitude, double longitude)
    {
        Geocoder geocoder;
        List<Address> addresses = null;
        // Locale.ENGLISH makes the stored city name come back in English whatever the device
        // language.
        geocoder = new Geocoder(this, Locale.ENGLISH);
        try
        {
            // Asks for at most one address; only its locality is used.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty())
            {
                String city = addresses.get(0).getLocality();
                PrefHelper.getInstance().setString(PrefHelper.KEY_CITY, city);
            }
        } catch (IOException e)
        {
            // When the geocoder throws, addresses stays null, KEY_CITY keeps its earlier value and
            // null is returned.
            e.printStackTrace();
        }
        return addresses;
    }

    /**
    * This method use to get Notification and notification type
    */
    private void getIntentData()
    {
        Intent inIntent = getIntent();

        if (inIntent != null)
        {
            if (inIntent.hasExtra("notification_msg"))
            {
                message = inIntent.getStringExtra("notification_msg");
            }

            if (inIntent.hasExtra("notification_type"))
            {
                notificationType = inIntent.getIntExtra("notification_type", 0);
            }

            // The notification type is read independently; only a non-empty message marks a
            // notification as pending.
            if (!ValidationClass.isEmpty(message))
                isNotificationArrived = true;
        }
    }

    /**
    * get Location Access
    */
    private void getUserLocation()
    {
        /**
         * Check Android M access
         */
        if (PermissionClass.checkPermission(this, 151, Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION)))
        {
            // With the permission already held, the Play services client and location request are
            // set up here; request code 151 is what onRequestPermissionsResult matches to run the
            // same setup after a later grant.
            if (LocationServiceClass.getInstance().checkGooglePlayServices(this))
            {
                LocationServiceClass.getInstance().initGoogleApiClient(this);
                LocationServiceClass.getInstance().createLocationRequest(this);
            }
        }
        // The receiver is built whether or not permission was granted, so a location fix arriving
        // after a later grant still has a listener.
        intentFilter = new IntentFilter("com.rogues");
        receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    // A missing extra falls back to str_default_string; the strings must parse as
                    // doubles in the next lines.
                    String currentLatitude = extras.getString("userLatitude", getString(R.string.str_default_string));
                    String currentLongitude = extras.getString("userLongitude", getString(R.string.str_default_string));
                    latitude = Double.parseDouble(currentLatitude);
                    longitude = Double.parseDouble(currentLongitude);
                    getAddress(latitude, longitude);
                    // Updates stop after the first fix handled, so the city is stored once per
                    // location request.
                    LocationServiceClass.getInstance().stopLocationUpdates();
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
    * This method use to init layout and add texts
    */
    private void init()
    {
        // Logged-in users get no login button and the skip button reads "continue"; guests see the
        // login button and "skip".
        if (CustomerDetails.isLoggedIn())
        {
            binding.btnLogin.setVisibility(View.GONE);
            binding.btnSkip.setText(Utils.getAppKeyValue(this, R.string.continue_forward));
        } else
        {
            binding.btnLogin.setVisibility(View.VISIBLE);
            binding.btnSkip.setText(Utils.getAppKeyValue(this, R.string.skip));
        }

        // Both rows start unselected with arrows hidden; only setButtonPos turns one white with
        // its arrow.
        binding.txtCurrentlocation.setTextColor(ContextCompat.getColor(this, R.color.color_txt_select_location));
        binding.layCurrentloc.setBackgroundResource(R.drawable.item_unselect_location);
        binding.nextImgArrow.setVisibility(View.GONE);
        binding.txtSelectRest.setTextColor(ContextCompat.getColor(this, R.color.color_txt_select_location));
        binding.laySelectRest.setBackgroundResource(R.drawable.item_unselect_location);
        binding.nextImgArrow1.setVisibility(View.GONE);

        setDyanamicMessage();
    }

    private void listClickEvent()
    {
    }

    /**
    * This method use to move to restaurant screen
    */
    private void movetoNextScreen()
    {
        Intent intent = new Intent(CurrentLocationSelectionActivity.this, RestaurantActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

    }


    /**
     * Example: on first show isSelectedbutton is true, so tapping the restaurant row (pos 2)
     * selects it and sets the flag false; a second restaurant tap returns early; a
     * current-location tap (pos 1) always restyles and sets it true again.
     */
    private void setButtonPos(int pos)
    {
        if (pos == 1)
        {
            isSelectedbutton = true;

            binding.txtCurrentlocation.setTextColor(ContextCompat.getColor(this, R.color.colorwhite));
            binding.layCurrentloc.setBackgroundResource(R.drawable.item_select_location);
            binding.nextImgArrow.setImageResource(R.mipmap.ic_next);
            binding.nextImgArrow.setVisibility(View.VISIBLE);

            binding.txtSelectRest.setTextColor(ContextCompat.getColor(this, R.color.color_txt_select_location));
            binding.laySelectRest.setBackgroundResource(R.drawable.item_unselect_location);
            binding.nextImgArrow1.setVisibility(View.GONE);
        } else
        {
            if (!isSelectedbutton)
            {
                return;
            }

            isSelectedbutton = false;
            binding.txtSelectRest.setTextColor(ContextCompat.getColor(this, R.color.colorwhite));
            binding.laySelectRest.setBackgroundResource(R.drawable.item_select_location);
            binding.nextImgArrow1.setImageResource(R.mipmap.ic_next);
            binding.nextImgArrow1.setVisibility(View.VISIBLE);

            binding.txtCurrentlocation.setTextColor(ContextCompat.getColor(this, R.color.color_txt_select_location));
            binding.layCurrentloc.setBackgroundResource(R.drawable.item_unselect_location);
            binding.nextImgArrow.setVisibility(View.GONE);
        }
    }


    private void setDyanamicMessage()
    {
        binding.btnLogin.setText(Utils.getAppKeyValue(this, R.string.login_register));
    }

    @Override
    public void OnFailure(String message, RequestCode requestCode)
    {
        // Any failed request shows its message in a non-cancelable alert with an OK button.
        CustomDialog.getInstance().showAlert(this, message, false, Utils.getAppKeyValue(this, R.string.ok));
    }

    @Override
    public void OnSuccess(RequestCode requestCode)
    {
        switch (requestCode)
        {
            case LOCATION:

                // Reads the static list that callLocationApi's request filled; a null list skips
                // storing and the notification alert.
                ArrayList<LocationModel> model = LocationModel.getLocationModel();
                if (model != null)
                {
                    // addAll appends, so repeated successes grow the list, and index 0 stays the
                    // first entry ever loaded.
                    listLocation.addAll(model);
                    // The first location's id and phone become the app-wide defaults. With no
                    // location the stored defaults stay.
                    if (!listLocation.isEmpty()) {
                        listLocation.get(0).getLocationId();
                        PrefHelper.getInstance().setInt(PrefHelper.KEY_APP_LOCATION_ID, listLocation.get(0).getLocationId());
                        PrefHelper.getInstance().setString(PrefHelper.KEY_APP_LOCATION_PHONE, listLocation.get(0).getPhone());
                    }

                    bindLocation();

                    // The pending notification waits for the first successful location load before
                    // it is shown.
                    if (isNotificationArrived)
                    {
                        isNotificationArrived = false;
                        CustomDialog.getInstance().showAlert(this, message, false, Utils.getAppKeyValue(this, R.string.ok));
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode)
        {

            case LocationServiceClass.REQUEST_CHECK_SETTINGS:
                switch (resultCode)
                {
                    // Location updates start only when the settings request returns RESULT_OK.
                    // Other results are ignored.
                    case RESULT_OK:
                        // Restarts the updates that LocationServiceClass requested once the user
                        // accepts the location settings prompt.
                        LocationServiceClass.getInstance().startLocationUpdates();
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    public void onClickEvent(View view)
    {
        //safe click
        if (!SClick.check("sclick:button-click"))
            return;
        Intent intent;
        // Both location rows reveal the bar, record the choice, restyle and reload locations;
        // btnLogin passes KEY_FROM_LOCATION to LoginActivity and finishes this screen.
        switch (view.getId())
        {

            case R.id.laySelectRest:
                animateButtons();
                Currentloc=2;
                setButtonPos(2);

                callLocationApi();
                break;
            case R.id.layCurrentloc:
                animateButtons();
                Currentloc=1;
                setButtonPos(1);

                callLocationApi();
                break;
            case R.id.btnLogin:
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra(BaseConstants.KEY_FROM_LOCATION, true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                finish();
                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;

            case R.id.btnSkip:
                // Only a current-location choice (1) leads to NavigationActivity; 2, and 0 when no
                // row was tapped, lead to RestaurantActivity.
                if (Currentloc==1)
                {
                    intent = new Intent(this, NavigationActivity.class);
                }else
                {
                    intent = new Intent(this, RestaurantActivity.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // binding must exist before init and the click handlers touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_currentlocation);
        // Intent data is read first so the message is ready when a later OnSuccess checks it;
        // getUserLocation runs last to create the receiver.
        getIntentData();
        init();
        listClickEvent();
        getUserLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try
        {
            // unregisterReceiver throws when the receiver is not registered, so the exception is
            // caught and printed.
            unregisterReceiver(receiver);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 151:

                // An empty grantResults array means the request was interrupted, which is treated
                // as not granted.
                if (grantResults.length != 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (LocationServiceClass.getInstance().checkGooglePlayServices(this)) {
                        LocationServiceClass.getInstance().initGoogleApiClient(this);
                        LocationServiceClass.getInstance().createLocationRequest(this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers each time the screen resumes, pairing with the unregister in onPause.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStart() {
        // The static client is connected while the screen is started and disconnected in onStop.
        LocationServiceClass.connectGoogleApiClient();
        super.onStart();
    }

    @Override
    protected void onStop() {
        LocationServiceClass.disConnectGoogleApiClient();
        super.onStop();
    }
}

/*
 * Tracks the device position through Play services' fused location provider behind one shared
 * instance. Calls go in order: initGoogleApiClient sets the context and client, then
 * createLocationRequest builds a high-accuracy request, checks the device settings and starts
 * updates if they allow them. Each fix comes through the callback to onLocationChanged, which
 * stores it and broadcasts it. updatesWanted records whether updates were asked for, so
 * connectGoogleApiClient can resume them after disConnectGoogleApiClient paused them.
 */
package com.obvanor.quikchik.fragments.locationservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;

/**
 * The device's position through Play services' fused location. Each fix is stored
 * (KEY_CURRENT_LAT / KEY_CURRENT_LONG) and sent inside the app as the "com.rogues" broadcast with
 * userLatitude / userLongitude.
 */
public class LocationServiceClass {

    /** The request code of the location-settings dialog; the activity's onActivityResult starts the updates. */
    public static final int REQUEST_CHECK_SETTINGS = 102;
    private static LocationServiceClass instance;

    private Context context;
    private FusedLocationProviderClient client;
    private LocationRequest locationRequest;
    /**
     * True from a successful startLocationUpdates until stopLocationUpdates; the pause in
     * disConnectGoogleApiClient leaves it set, which is what lets connectGoogleApiClient restart.
     */
    private boolean updatesWanted;

    /**
     * One callback object is kept so removeLocationUpdates cancels exactly the registration made
     * with it; a result whose getLastLocation is null is dropped.
     */
    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult result) {
            Location location = result.getLastLocation();
            if (location != null) {
                onLocationChanged(location);
            }
        }
    };

    public static LocationServiceClass getInstance() {
        if (instance == null) {
            instance = new LocationServiceClass();
        }
        return instance;
    }

    public boolean checkGooglePlayServices(Activity activity) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    public void initGoogleApiClient(Activity activity) {
        // Only the application context is kept; onLocationChanged skips the broadcast while it is
        // still null.
        context = activity.getApplicationContext();
        client = LocationServices.getFusedLocationProviderClient(activity);
    }

    /** Asks for high-accuracy updates; if the device's settings do not allow them, offers to change them. */
    public void createLocationRequest(final Activity activity) {
        // The second argument is the interval in milliseconds, so updates are asked for about
        // every 10 seconds.
        locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(response -> startLocationUpdates())
                .addOnFailureListener(e -> {
                    // Only a resolvable failure shows the settings dialog; its answer returns to
                    // the activity under REQUEST_CHECK_SETTINGS, and any other failure leaves
                    // updates unstarted.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendError) {
                            sendError.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        // Returns quietly before initGoogleApiClient or createLocationRequest have run, or without
        // fine-location permission; updatesWanted then stays as it was.
        if (client == null || locationRequest == null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        updatesWanted = true;
        // Fixes are delivered on the main thread's looper.
        client.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper());
    }

    public void stopLocationUpdates() {
        // Cleared first, so a later connectGoogleApiClient will not resume updates even when the
        // client is null.
        updatesWanted = false;
        if (client != null) {
            client.removeLocationUpdates(callback);
        }
    }

    /** A fix: stored, then broadcast inside the app. */
    public void onLocationChanged(Location location) {
        // The coordinates are stored as decimal strings before the broadcast, so they are written
        // even when no broadcast can go out.
        PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LAT, String.valueOf(location.getLatitude()));
        PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LONG, String.valueOf(location.getLongitude()));
        if (context != null) {
            Intent intent = new Intent("com.rogues");
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(context.getPackageName());
            intent.putExtra("userLatitude", String.valueOf(location.getLatitude()));
            intent.putExtra("userLongitude", String.valueOf(location.getLongitude()));
            context.sendBroadcast(intent);
        }
    }

    /** Resumes the updates that were running before the screen stopped. */
    public static void connectGoogleApiClient() {
        if (instance != null && instance.updatesWanted) {
            instance.startLocationUpdates();
        }
    }

    /** Pauses the updates while the screen is stopped. */
    public static void disConnectGoogleApiClient() {
        if (instance != null && instance.client != null) {
            instance.client.removeLocationUpdates(instance.callback);
        }
    }
}

/*
 * Shows the tracking map for one order. onCreate reads the order and its latest route point from
 * the intent extras and asks for the map. draw then paints the status line and, once the map
 * exists, three markers framed by the camera. draw runs both from onCreate and from onMapReady, so
 * the map is drawn whether or not it was ready at creation. Refresh asks TrackOrderModel for the
 * latest track: OnSuccess swaps in the new order and route and draws again, while OnFailure shows
 * the error in the shared dialog, which btnOk closes.
 */
package com.obvanor.quikchik.fragments.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.RouteTrackOrderModel;
import com.obvanor.quikchik.fragments.models.TrackOrderModel;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.Utils;

/**
 * An order on its way: the store, the customer and the driver's last known position on the map;
 * Refresh asks the service again.
 */
public class TrackOrderActivity extends FragmentActivity implements DataObserver, OnMapReadyCallback {
    /**
     * Both come from the intent and are replaced together on each successful refresh; draw reads
     * both.
     */
    private TrackOrderModel order;
    private RouteTrackOrderModel route;
    /**
     * Null until onMapReady; draw skips the markers while it is null.
     */
    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        ((TextView) findViewById(R.id.txtTitle)).setText(Utils.getAppKeyValue(this, R.string.track_order));
        order = (TrackOrderModel) getIntent().getSerializableExtra(BaseConstants.TRACK_ORDER);
        route = (RouteTrackOrderModel) getIntent().getSerializableExtra(BaseConstants.ROUTE_ORDER);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapTrack)).getMapAsync(this);
        // The map is normally not ready yet here, so this call fills only the status text.
        draw();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        draw();
    }

    private void draw() {
        ((TextView) findViewById(R.id.txtStatus)).setText(Utils.getAppKeyValue(this, R.string.driver_seen_at) + BaseConstants.SPACE + route.getUpdatedOn());
        // The status text does not need the map, so it is set first; the markers wait for
        // onMapReady.
        if (map == null) {
            return;
        }
        // Clears earlier markers so that a refresh replaces the three markers instead of stacking
        // more on top.
        map.clear();
        LatLng store = new LatLng(order.getLocationLatitude(), order.getLocationLongitude());
        LatLng customer = new LatLng(order.getCustomerLatitude(), order.getCustomerLongitude());
        LatLng driver = new LatLng(route.getLatitude(), route.getLongitude());
        map.addMarker(new MarkerOptions().position(store));
        map.addMarker(new MarkerOptions().position(customer));
        map.addMarker(new MarkerOptions().position(driver).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker)));
        // Moves the camera to the smallest box holding store, customer and driver, with 50 pixels
        // of padding around it.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(store).include(customer).include(driver).build(), 50));
    }

    public void onClickEvent(View view) {
        // Ignores the click when SClick.check refuses it.
        if (!SClick.check("sclick:button-click")) {
            return;
        }
        switch (view.getId()) {
            case R.id.layBack:
                finish();
                break;
            case R.id.btnRefresh:
                // The answer comes back through OnSuccess or OnFailure, since this activity is
                // passed as the observer.
                TrackOrderModel.callLastTrackOrderApi(this, this, route.getOrderId(), true);
                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;
        }
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        // The route is taken from the fresh order, so order and route always come from the same
        // answer.
        order = TrackOrderModel.getLastTrackOrderDetails();
        route = order.getLastTrack();
        draw();
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        CustomDialog.getInstance().showAlert(this, errorMessage, true, Utils.getAppKeyValue(this, R.string.ok));
    }
}

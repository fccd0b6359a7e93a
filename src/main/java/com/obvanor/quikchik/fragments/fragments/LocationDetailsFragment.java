/*
 * Shows one store location as an address card, a list of route steps and a map with the route
 * drawn on it, plus a full-screen copy of that map in a dialog. init reads the address from the
 * arguments and, after a short delay, asks RoutesModel for the steps, which answer through
 * OnSuccess or OnFailure. Two flags connect the map and the steps: isStepsAnswered and
 * isDialogOpened decide whether onMapReady draws, and mMap always points at whichever map last
 * reported ready. drawDirectionPath draws either the step route or a single marker, depending on
 * the saved preferences and on whether steps arrived.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.FragLocationDetailsBinding;
import com.obvanor.quikchik.databinding.FullScreenMapBinding;
import com.obvanor.quikchik.fragments.adapters.AdpSteps;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.EndLocationModel;
import com.obvanor.quikchik.fragments.models.LegsModel;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.models.RoutesModel;
import com.obvanor.quikchik.fragments.models.StepModel;
import com.obvanor.quikchik.fragments.utils.SpaceItemDecoration;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;

public class LocationDetailsFragment extends BaseFragment implements DataObserver, OnMapReadyCallback {

    private View rootView;
    private FragLocationDetailsBinding binding;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;

    private LocationModel locationDetails;

    private RoutesModel routesModel;
    private ArrayList<StepModel> arraySteps;

    /**
     * True while the map is on screen and the step list is hidden; btnStep flips it along with the
     * visibility of both views.
     */
    private boolean showSteps = true;

    /**
     * Delay in milliseconds before the steps request is sent from init.
     */
    private int API_CALL_DELAY = 400;
    /**
     * True while the full-screen dialog is up. onMapReady then draws even before the steps answer.
     */
    private boolean isDialogOpened = false;
    /**
     * True once the steps request has answered, so a map that becomes ready later draws at once.
     */
    private boolean isStepsAnswered = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate the layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_location_details, container,
                false);
        rootView = binding.getRoot();

        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        // The map callback is registered before init schedules the steps request, so either one
        // may finish first; the two flags below handle both orders.
        initMap();
        init();
        super.onActivityCreated(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init() {
        updateCartBadge(binding.header);
        Bundle mBundle = getArguments();

        if (mBundle != null) {
            // The key includes a trailing space and must match the key LocationFragment writes
            // exactly. Every later line of init reads locationDetails directly, so the arguments
            // are expected to carry the model.
            locationDetails = (LocationModel) mBundle.getSerializable("LocationDetails ");
        }
        routesModel = new RoutesModel();

        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.loc_dtl));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.listSteps.setLayoutManager(linearLayoutManager);
        binding.listSteps.addItemDecoration(
                new SpaceItemDecoration(getActivity(), getResources().getDimensionPixelOffset(
                        R.dimen.activity_margin_0), R.drawable.steps_divider));

        binding.cardviewLocationDetails.setBackgroundResource(R.drawable.rounded_white_bg);

        //Full address
        String fullAddress = locationDetails.getAddress1();
        if (!locationDetails.getCityName().isEmpty()) {
            fullAddress += (BaseConstants.NEXT_LINE + locationDetails.getCityName());
        }

        if (!locationDetails.getZipcode().isEmpty()) {
            fullAddress += (BaseConstants.NEXT_LINE + locationDetails.getZipcode());
        }

        if (!locationDetails.getCountryName().isEmpty()) {
            fullAddress += (BaseConstants.NEXT_LINE + locationDetails.getCountryName());
        }

        binding.txtAddress.setText(fullAddress);
        binding.txtLocationName.setText(locationDetails.getLocationName());

        //Call WebServices from here
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //call steps API
                callStepsAPI();
            }
        }, API_CALL_DELAY);
    }

    @Override
    public void onClickEvent(View v) {
        Fragment fragment;
        switch (v.getId()) {
            case R.id.layBack:
                myHomeActivity.onBackPressed();
                break;
            case R.id.btnStep:
                // When showSteps is true the map is showing, so the step list is brought up and
                // the button is relabelled to switch back to the map.
                if (showSteps) {
                    showSteps = false;
                    binding.btnStep.setText(Utils.getAppKeyValue(getActivity(), R.string.map));
                    binding.linWebView.setVisibility(View.GONE);
                    binding.listSteps.setVisibility(View.VISIBLE);
                } else {
                    showSteps = true;
                    binding.btnStep.setText(Utils.getAppKeyValue(getActivity(), R.string.step));
                    binding.linWebView.setVisibility(View.VISIBLE);
                    binding.listSteps.setVisibility(View.GONE);
                }
                break;

            case R.id.btnFullScreen:
                showFullScreenMap();
                break;
            case R.id.imgCart:
                fragment = new OrderFragment();
                Bundle bundle = new Bundle();
                // Tells OrderFragment that it was opened from this screen.
                bundle.putBoolean("from_location", true);
                fragment.setArguments(bundle);

                myHomeActivity.loadFragment(fragment, true, true);
                break;
            case R.id.imgClose:
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;
        }
    }

    private Dialog dialog;

    public void showFullScreenMap() {
        // Set before getMapAsync so that, when the full-screen map becomes ready, onMapReady draws
        // even if the steps have not answered yet.
        isDialogOpened = true;

        dialog = new Dialog(getActivity(), R.style.DialogTheme);
        // The dialog cannot be cancelled by the back key or an outside touch, so imgClose is the
        // only way out and the dismiss listener below always runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        FullScreenMapBinding fullScreenMapBinding = DataBindingUtil.inflate(inflater,
                R.layout.full_screen_map, null, false);

        // The full-screen map fragment is looked up in the activity's fragment manager, not in the
        // dialog's inflated binding.
        final SupportMapFragment fullScreenMapFragment = (SupportMapFragment) getActivity()
                .getSupportFragmentManager().findFragmentById(R.id.mypFullScreen);

        // The callback replaces mMap with the full-screen map. Later draws go to that map until the
        // dialog is dismissed.
        fullScreenMapFragment.getMapAsync(this);

        fullScreenMapBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(fullScreenMapBinding.getRoot());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isDialogOpened = false;
                // Later draws go to the embedded map again.
                mapFragment.getMapAsync(LocationDetailsFragment.this);
                // Removing the full-screen map fragment keeps it from staying in the activity's
                // fragment manager after the dialog is gone.
                if (fullScreenMapFragment != null)
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .remove(fullScreenMapFragment).commit();
            }
        });

        // If showing the dialog throws, the exception is printed and the fragment carries on
        // without the dialog.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callStepsAPI() {
        routesModel.callStepApi(getActivity(), this);
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        // A failed request still counts as answered, so a map that becomes ready later draws the
        // single-marker fallback, because arraySteps stays null.
        isStepsAnswered = true;
        binding.btnStep.setVisibility(View.GONE);
        binding.listSteps.setVisibility(View.GONE);

        if (mMap != null) {
            drawDirectionPath();
        }
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        switch (requestCode) {
            case STEP:
                // The steps are bound before isStepsAnswered is set and before drawing, so
                // drawDirectionPath already sees the new step list.
                bindSteps(RoutesModel.getArraySteps());
                isStepsAnswered = true;
                if (mMap != null) {
                    drawDirectionPath();
                }
                break;
        }
    }

    private void bindSteps(ArrayList<RoutesModel> arraySteps) {
        // The parameter holds routes and shadows the steps field, which is why the field is
        // written as this.arraySteps below.
        if (!(arraySteps != null && !arraySteps.isEmpty())) {
            binding.btnStep.setVisibility(View.GONE);
            return;
        }

        // Only the first leg of the first route is used. An empty route list, leg list or step
        // list at any level hides btnStep and leaves the adapter unset.
        ArrayList<LegsModel> legsModelArrayList = arraySteps.get(0).getLegs();
        this.arraySteps = legsModelArrayList != null && !legsModelArrayList.isEmpty() ? legsModelArrayList.get(0).getSteps() : null;
        if (!(legsModelArrayList != null && !legsModelArrayList.isEmpty() && this.arraySteps != null && !this.arraySteps.isEmpty())) {
            binding.btnStep.setVisibility(View.GONE);
            return;
        }

        binding.btnStep.setVisibility(View.VISIBLE);
        AdpSteps adapter = new AdpSteps(getActivity(), this.arraySteps);
        binding.listSteps.setAdapter(adapter);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The embedded map draws here only once the steps have answered. The full-screen map
        // redraws after 400 ms.
        if ((isDialogOpened || isStepsAnswered) && mMap != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawDirectionPath();
                }
            }, 400);

        }
    }

    private void drawDirectionPath() {
        // Draws for the location whose id matches the saved KEY_APP_LOCATION_ID (default 0), not
        // for the location passed in the arguments. Only the first matching entry is used, because
        // of the break below.
        ArrayList<LocationModel> _listLocation = new ArrayList<>();
        //This is selected Location
        _listLocation.addAll(LocationModel.getLocationModel());
        if (_listLocation != null && !_listLocation.isEmpty()) {
            for (LocationModel model : _listLocation) {
                int id = model.getLocationId();
                if (id == PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0)) {
                    // The route is drawn only when a current latitude has been saved and at least
                    // one step exists. Otherwise the location's own marker is shown.
                    if (PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LAT, "").length() > 0) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        PolylineOptions lineOptions = new PolylineOptions();
                        if (arraySteps != null && !arraySteps.isEmpty()) {
                            // Markers go at the end point of the first step and the end point of
                            // the last step. With a single step, both markers fall on the same
                            // point.
                            StepModel stepModel = arraySteps.get(0);
                            StepModel lastStep = arraySteps.get(arraySteps.size() - 1);

                            LatLng resturentLatLng = new LatLng(stepModel.getEnd_location().getLat(), stepModel.getEnd_location().getLng());
                            LatLng lastLatLng = new LatLng(lastStep.getEnd_location().getLat(), lastStep.getEnd_location().getLng());

                            mMap.addMarker(new MarkerOptions()
                                    .position(resturentLatLng)
                                    .icon(BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_marker)));

                            mMap.addMarker(new MarkerOptions()
                                    .position(lastLatLng)
                                    .icon(BitmapDescriptorFactory.fromResource(
                                            R.mipmap.ic_marker)));

                            lineOptions.width(10);
                            lineOptions.color(Color.RED);
                            //Loop the steps to get polyline
                            for (Iterator<StepModel> stepModelIterator = arraySteps.iterator();
                                    stepModelIterator.hasNext(); ) {
                                StepModel stepModel1 = stepModelIterator.next();
                                EndLocationModel endLocationModel = stepModel1.getEnd_location();
                                LatLng latLng = new LatLng(endLocationModel.getLat(), endLocationModel.getLng());

                                lineOptions.add(latLng);

                                builder.include(latLng);
                            }

                            mMap.addPolyline(lineOptions);
                            // Any exception from building the bounds or moving the camera is
                            // printed. The markers and the line are already on the map by then.
                            try {
                                int padding = 50;

                                if (mMap != null) {
                                    CameraUpdate mapUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                                    mMap.animateCamera(mapUpdate);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            showRestaurantLocation(model);
                        }
                    } else {
                        showRestaurantLocation(model);
                    }
                    break;
                }
            }
        }
    }

    private void showRestaurantLocation(LocationModel model) {
        MarkerOptions destinationMarkerOptions = new MarkerOptions();
        LatLng resturentLatLng = new LatLng(model.getLatitude(), model.getLongitude());
        destinationMarkerOptions.position(resturentLatLng);

        mMap.addMarker(destinationMarkerOptions);

        //Move camera here
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(model.getLatitude(), model.getLongitude()), 17));
    }


    private void initMap() {
        // The embedded map lives in this fragment's child fragment manager, unlike the full-screen
        // map, which is looked up in the activity's manager.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.myMap);

        mapFragment.getMapAsync(this);
    }

}

/*
 * Lists the stored locations in a ViewPager with a "current/total" page counter, and flags the
 * location whose id is saved in preferences as the current one. Once fine-location permission is
 * available, the location service is started, either right away or from the permission result.
 * Choosing a different location asks for confirmation first; on yes, it clears the saved cart,
 * moves the current flag to that location, saves its id and refreshes the adapter. The directions
 * button opens LocationDetailsFragment for the tapped model.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.AlertForgotPassBinding;
import com.obvanor.quikchik.databinding.FragLocationBinding;
import com.obvanor.quikchik.fragments.PermissionClass;
import com.obvanor.quikchik.fragments.activity.CurrentLocationSelectionActivity;
import com.obvanor.quikchik.fragments.adapters.AdpLocation;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.locationservice.LocationServiceClass;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class LocationFragment extends BaseFragment {

    // Request code for the fine location permission
    private static final int LOCATION_PERMISSION_REQUEST = 151;

    private View rootView;
    private ArrayList<LocationModel> listLocation = new ArrayList<>();
    private FragLocationBinding binding;
    private AdpLocation adpLocation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_location, container,
                false);
        rootView = binding.getRoot();

        updateCartBadges(binding.header);
        binding.header.txtTitle.setText(Utils.getAppKeyValue(getActivity(), R.string.str_location));
        setLocationAdapter();
        // The same three location-service calls run here and in onRequestPermissionsResult, so
        // setup happens whether the permission is available now or granted later under
        // LOCATION_PERMISSION_REQUEST.
        if (PermissionClass.checkPermission(getActivity(), LOCATION_PERMISSION_REQUEST,
                Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION))) {
            if (LocationServiceClass.getInstance().checkGooglePlayServices(getActivity())) {
                LocationServiceClass.getInstance().initGoogleApiClient(getActivity());
                LocationServiceClass.getInstance().createLocationRequest(getActivity());
            }
        }
        return rootView;
    }

    private void setLocationAdapter() {
        // Entries are copied into a new list, but each model object is shared, so setting its
        // current flag changes the object held by LocationModel as well.
        listLocation = new ArrayList<>();
        ArrayList<LocationModel> _listLocation = LocationModel.getLocationModel();
        if (_listLocation != null) {
            listLocation.addAll(_listLocation);

            int currentLocationId = PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0);
            for (int i = 0; i < listLocation.size(); i++) {
                LocationModel model = listLocation.get(i);

                int id = model.getLocationId();
                // The counter starts at "1/N" for N locations, for example "1/3". It is written on
                // every pass with the same text, and not at all when the list is empty.
                binding.header.txtPageCount.setText(("1/" + listLocation.size()));
                // Exactly the models whose id equals the saved id (default 0) are marked current;
                // all others are cleared.
                if (currentLocationId != id) {
                    model.setCurrentLocation(false);
                } else {
                    model.setCurrentLocation(true);
                }

                listLocation.set(i, model);
            }

            if (listLocation != null && listLocation.size() > 0) {
                adpLocation = new AdpLocation(getActivity(), listLocation);
                binding.viewpagerLocation.setAdapter(adpLocation);
                binding.txtNoRecord.setVisibility(View.GONE);
                binding.viewpagerLocation.setVisibility(View.VISIBLE);
                setPageCount();
            } else {
                binding.txtNoRecord.setVisibility(View.VISIBLE);
                binding.viewpagerLocation.setVisibility(View.GONE);
                binding.txtNoRecord.setText(Utils.getAppKeyValue(getActivity(), R.string.locations_record_not_found));
            }
        } else {
            binding.header.txtPageCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                // Only the first grant result is checked, which matches the single permission
                // requested in onCreateView.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (LocationServiceClass.getInstance().checkGooglePlayServices(getActivity())) {
                        LocationServiceClass.getInstance().initGoogleApiClient(getActivity());
                        LocationServiceClass.getInstance().createLocationRequest(getActivity());
                    }
                }
                break;
        }
    }

    private void setPageCount() {
        binding.viewpagerLocation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third page of five shows "3/5".
                binding.header.txtPageCount.setText((String.valueOf(position + 1) + "/" + listLocation.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        Fragment fragment;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.layBack:
            case R.id.imgBack:
                myHomeActivity.onBackPressed();
                break;

            case R.id.btnGetDirection:
                // The button's tag carries the LocationModel itself.
                if (v.getTag() != null) {
                    LocationModel model = (LocationModel) v.getTag();

                    fragment = new LocationDetailsFragment();
                    bundle = new Bundle();
                    // The key has a trailing space and must match exactly the key
                    // LocationDetailsFragment reads.
                    bundle.putSerializable("LocationDetails ", model);
                    fragment.setArguments(bundle);

                    myHomeActivity.loadFragment(fragment, true, true);

                }
                break;

            case R.id.btnCurrentLocation:
                // For this button the tag holds the list position as text.
                selectLocation(v);
                break;

            case R.id.btnGoHomeScreen:
                Intent home = new Intent(getActivity(), CurrentLocationSelectionActivity.class);
                startActivity(home);
                // Finishing this activity means back navigation does not return here after the
                // selection screen opens.
                getActivity().finish();
                break;
            case R.id.imgCart:
                fragment = new OrderFragment();
                // Unlike LocationDetailsFragment, this opens OrderFragment without the
                // from_location flag.
                myHomeActivity.loadFragment(fragment, true, true);
                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;
        }
    }

    private void selectLocation(View v) {
        if (v.getTag() != null) {
            // Integer.parseInt throws on a tag that is not a number. Tapping the location that is
            // already current does nothing and shows no alert.
            int position = Integer.parseInt(v.getTag().toString());
            LocationModel model = listLocation.get(position);

            final int id = model.getLocationId();
            if (id != PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0)) {
                showAlertForLocation(model, position, id);
            }
        }
    }

    private void showAlertForLocation(final LocationModel model, final int position,
                                      final int id) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater)
                getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AlertForgotPassBinding alertBinding = DataBindingUtil.inflate(inflater, R.layout.alert_forgot_pass, null,
                false);

        // The forgot-password layout is reused as a yes/no prompt, with its mobile field hidden.
        alertBinding.layMobile.setVisibility(View.GONE);
        alertBinding.btnCancel.setText(Utils.getAppKeyValue(getActivity(), R.string.no));
        alertBinding.btnSubmit.setText(Utils.getAppKeyValue(getActivity(), R.string.yes));
        alertBinding.txtForgotPass.setText(Utils.getAppKeyValue(getActivity(),
                R.string.cart_from_different_location));

        alertBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        alertBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Confirming empties the saved cart before switching location; the cart badges are
                // then refreshed at the end of this handler.
                PrefHelper.getInstance().setString(PrefHelper.KEY_CART, "");
                model.setCurrentLocation(true);
                listLocation.set(position, model);

                for (int i = 0; i < listLocation.size(); i++) {
                    // Inside this loop, model is each list entry, shadowing the chosen model
                    // captured from the method parameter. Every entry except the one at position
                    // is cleared, so exactly one stays current.
                    LocationModel model = listLocation.get(i);
                    if (i != position) {
                        model.setCurrentLocation(false);
                        listLocation.set(i, model);
                    }

                }

                //Save this location id in pref helper
                PrefHelper.getInstance().setInt(PrefHelper.KEY_APP_LOCATION_ID, id);

                adpLocation.refreshList(listLocation);

                updateCartBadges(binding.header);
            }
        });

        dialog.setContentView(alertBinding.getRoot());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // If showing the dialog throws, the exception is printed and no prompt appears.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

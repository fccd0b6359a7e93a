/*
 * Shows the restaurant's main menu grid and routes each menu tap by the numeric tag on the tapped
 * view. A tap goes to HomeActivity with that menu position, to LoginActivity, or to a social link
 * dialog. It relies on data cached by earlier screens: the restaurant model for the menu, the
 * version model for the notification badge, and the saved locations and cart JSON in preferences
 * for the cart badge. onCreate builds the menu and enqueues a one-time UpdateFCMToken work
 * request. onResume refreshes both badges and shows a pending logout message once.
 */
package com.obvanor.quikchik.fragments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.ActivityNavigationBinding;
import com.obvanor.quikchik.fragments.adapters.AdpNavigation;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.CheckVersionModel;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.models.LogOutModel;
import com.obvanor.quikchik.fragments.models.NavigationModel;
import com.obvanor.quikchik.fragments.models.RestaurantModel;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.UpdateFCMToken;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class NavigationActivity extends GlobalActivity {
    ActivityNavigationBinding binding;
    /**
     * Copy of the cached locations, cleared and refilled on each cart badge update.
     */
    ArrayList<LocationModel> locationList = new ArrayList<>();
    private ArrayList<NavigationModel> arrayNavigation;
    private AdpNavigation adpNavigation;
    private RestaurantModel restaurantModel;
    private boolean fromSocialLogin = false;

    /**
     * Needs restaurantModel, which getMenu sets, so getMenu must run first as it does in onCreate.
     */
    private void bindNavigationMenu() {
        arrayNavigation = Utils.getNavigationMenu(this, restaurantModel);
        adpNavigation = new AdpNavigation(this, arrayNavigation);
        binding.gridNavigationMenus.setAdapter(adpNavigation);
    }

    private void getMenu() {

        binding.header.imgNotify.setImageResource(R.mipmap.ic_carts);
        restaurantModel = RestaurantModel.getRestaurantModel();
    }

    /**
     * Opens HomeActivity on top without finishing, so Back returns to this menu.
     */
    private void loadFragment(int menuPos) {
        Intent intent = new Intent(NavigationActivity.this, HomeActivity.class);
        intent.putExtra("MenuPos ", menuPos);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

    }

    /**
     * The static IS_USERLOGGED_OUT flag is cleared before the dialog is shown, so the logout
     * message appears once even though onResume runs on every return.
     */
    private void logoutDialog() {
        if (BaseConstants.IS_USERLOGGED_OUT) {
            BaseConstants.IS_USERLOGGED_OUT = false;
            LogOutModel details = LogOutModel.getLogoutDetails();
            if (details != null) {
                CustomDialog.getInstance().showAlert(this, details.getMessage(), true, Utils.getAppKeyValue(this, R.string.ok));
            }
        }
    }

    private void navigate(View v) {

        // Tags must be numeric text, since Integer.parseInt throws on anything else.
        int menuTag = Integer.parseInt(v.getTag().toString());
        // Menu tags 3 and 5 require a logged-in user, 10 and 24 open social links.
        switch (menuTag) {
            case 3: {

                // A non-empty saved user id counts as logged in; otherwise the login screen opens
                // with KEY_FROM_NAVIGATION set.
                if (PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LOGGED_IN_USER, "").length() > 0) {
                    loadFragment(menuTag);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(BaseConstants.KEY_FROM_NAVIGATION, true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                break;
            }
            case 5: {
                if (PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LOGGED_IN_USER, "").length() > 0) {
                    loadFragment(menuTag);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(BaseConstants.KEY_FROM_NAVIGATION, true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                break;
            }
            case 10:
                CustomDialog.getInstance().openSocialDialog(this, restaurantModel.getFacebookURL(), false);
                break;
            case 24:
                CustomDialog.getInstance().openSocialDialog(this, restaurantModel.getInstagram(), false);
                break;
            case 1: {
                // While KEY_IS_FIRST_ORDER is true, taps on menu 1 are ignored.
                if (PrefHelper.getInstance().getBoolean(PrefHelper.KEY_IS_FIRST_ORDER, false))
                    return;
                loadFragment(menuTag);
                break;

            }
            // Any other tag is passed on unchanged as the menu position.
            default:
                loadFragment(menuTag);
        }
    }

    /**
     * Hides the back button, always shows the notification icon, and shows the count badge only
     * for a positive count. For example, "3" shows 3, while null, "0" or "-1" hides the badge. The
     * count is stored as text and must parse as an integer.
     */
    private void updateNotificationBadge() {
        binding.header.layBack.setVisibility(View.GONE);
        CheckVersionModel model = CheckVersionModel.getCheckVersionModelDetails();
        if (model != null) {
            if (model.getBadgCount() == null || Integer.parseInt(model.getBadgCount()) <= 0) {
                binding.header.layBadgeNotif.setVisibility(View.GONE);
                binding.header.layNotify.setVisibility(View.VISIBLE);
            } else {
                binding.header.layBadgeNotif.setVisibility(View.VISIBLE);
                binding.header.layNotify.setVisibility(View.VISIBLE);
                binding.header.txtBadgeNotify.setText(model.getBadgCount());
            }
        } else {
            binding.header.layBadgeNotif.setVisibility(View.GONE);
            binding.header.layNotify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * When SClick.check returns false the tap is dropped. The header icons open fixed menu
     * positions: 0 for orders, 14 for the cart and 13 for notifications.
     */
    public void onClickEvent(View v) {
        if (!SClick.check("sclick:button-click")) {
            return;
        }

        switch (v.getId()) {
            case R.id.imgViewOrder:
                loadFragment(0);
                break;
            case R.id.imgCart:
                loadFragment(14);
                break;
            case R.id.imgNotify:
                loadFragment(13);
                break;
            case R.id.layBack:
                onBackPressed();
                break;

            // Grid items without a tag are ignored.
            case R.id.layNavItem:
                if (v.getTag() != null) {
                    navigate(v);
                }

                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(NavigationActivity.this, R.layout.activity_navigation);
        Intent intent = getIntent();
        if (intent != null) {

            // After a social login, menu 3 opens at once; this activity still finishes its setup
            // and stays underneath.
            if (intent.hasExtra(BaseConstants.FROM_SOCIALLOGIN)) {

                fromSocialLogin = intent.getBooleanExtra(BaseConstants.FROM_SOCIALLOGIN, false);
                if (fromSocialLogin) {
                    loadFragment(3);
                }
            }
        }

        // The geofencing flag defaults to true here, so the cart badge starts hidden when the flag
        // was never saved; updateCartBadge below may show it again.
        if (PrefHelper.getInstance().getBoolean(PrefHelper.KEY_ISGEOFENCING, true)) {
            binding.header.layBadge.setVisibility(View.INVISIBLE);
        }
        getMenu();
        updateCartBadge();
        bindNavigationMenu();
        // The token upload runs through WorkManager, so it is not tied to this activity's
        // lifetime.
        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(UpdateFCMToken.class).build();
        WorkManager.getInstance(getApplicationContext()).enqueue(uploadWorkRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter's badges are refreshed only once it holds items.
        if (adpNavigation != null && adpNavigation.getCount() > 0) {
            adpNavigation.refreshBadge();
        }
        updateNotificationBadge();
        updateCartBadge();
        logoutDialog();
    }

    /**
     * Finds the cached location whose id equals the saved KEY_APP_LOCATION_ID (default 0) and sets
     * the cart badge from it. The badge is hidden when ordering is disabled there; otherwise it
     * shows the number of items in the saved cart JSON. For example, a two-item array shows 2, and
     * an empty string or empty array hides it. With no cached locations, or no matching id, the
     * badge is left as it was.
     */
    public void updateCartBadge() {
        ArrayList<LocationModel> locations = LocationModel.getLocationModel();
        if (locations != null) {
            locationList.clear();
            locationList.addAll(locations);
            if (locationList != null & locationList.size() > 0) {
                for (int k = 0; k < locationList.size(); k++) {
                    LocationModel location = locationList.get(k);
                    if (PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0) == location.getLocationId()) {
                        if (location.isOrderingDisable())
                            binding.header.layBadge.setVisibility(View.INVISIBLE);
                        else {
                            if (!PrefHelper.getInstance().getString(PrefHelper.KEY_CART, "").isEmpty()) {
                                // The TypeToken keeps the generic list type, so Gson builds
                                // CartModel items rather than plain maps.
                                ArrayList<CartModel> models = new Gson().fromJson(PrefHelper.getInstance().getString(PrefHelper.KEY_CART, ""), new TypeToken<ArrayList<CartModel>>() {
                                }.getType());
                                if (models != null && !models.isEmpty() && models.size() > 0) {
                                    binding.header.layBadge.setVisibility(View.VISIBLE);
                                    binding.header.layAutoBadge.setVisibility(View.VISIBLE);
                                    binding.header.txtBadge.setText(String.valueOf(models.size()));
                                } else {
                                    binding.header.layBadge.setVisibility(View.INVISIBLE);
                                    binding.header.layAutoBadge.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                binding.header.layBadge.setVisibility(View.INVISIBLE);
                                binding.header.layAutoBadge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }

    }


}

/*
 * Lists the stores from the most recently loaded location data and lets the customer pick one or
 * view its offers. bindStores fills the stores list that the adapter indexes by position, and a
 * subclass calls it again after fresh data arrives. Choosing a store saves its id and phone in
 * PrefHelper before the home menu opens.
 */
package com.obvanor.quikchik.fragments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.adapters.AdpRestaurant;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;

/**
 * The stores of the last location answer. Picking one makes it the app's store and opens the home
 * menu; a store's offers open OfferActivity.
 */
public class RestaurantActivity extends GlobalActivity implements AdpRestaurant.StoreListener {
    /**
     * The adapter is built on this same list, so the positions it reports index into it.
     */
    protected ArrayList<LocationModel> stores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant);
        showTitle(Utils.getAppKeyValue(this, R.string.select_restaurant));
        // The login button is shown only to a customer who is not logged in.
        findViewById(R.id.btnLogin).setVisibility(CustomerDetails.isLoggedIn() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.btnLogin)).setText(Utils.getAppKeyValue(this, R.string.login_register));
        bindStores();
    }

    protected void bindStores() {
        // Cleared and refilled rather than replaced, keeping the same list object; a null model
        // leaves it empty and shows the no-record label.
        stores.clear();
        if (LocationModel.getLocationModel() != null) {
            stores.addAll(LocationModel.getLocationModel());
        }
        RecyclerView list = findViewById(R.id.listRestaurants);
        // Each call sets a new layout manager and adapter, so a rebind redraws the whole list.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AdpRestaurant(this, stores, this));
        TextView noRecord = findViewById(R.id.txtNoRecord);
        noRecord.setText(Utils.getAppKeyValue(this, R.string.locations_record_not_found));
        noRecord.setVisibility(stores.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStoreChosen(int position) {
        LocationModel store = stores.get(position);
        PrefHelper.getInstance().setInt(PrefHelper.KEY_APP_LOCATION_ID, store.getLocationId());
        PrefHelper.getInstance().setString(PrefHelper.KEY_APP_LOCATION_PHONE, store.getPhone());
        // The store settings are saved before the home menu starts, and finish removes this
        // chooser from the back stack.
        startActivity(new Intent(this, NavigationActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void onStoreOffers(int position) {
        Intent intent = new Intent(this, OfferActivity.class);
        // putExtra accepts the store only as Parcelable or Serializable, so LocationModel is one
        // of those.
        intent.putExtra(BaseConstants.KEY_OFFER_LIST, stores.get(position));
        intent.putExtra(BaseConstants.KEY_POSITION, position);
        startActivity(intent);
        // There is no finish here, so going back from the offers returns to this list.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void onClickEvent(View view) {
        if (!SClick.check("sclick:button-click")) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnLogin:
                Intent intent = new Intent(this, LoginActivity.class);
                // LoginActivity does not read this flag; with neither FromHome nor
                // KEY_FROM_NAVIGATION set, a login from here opens the home menu.
                intent.putExtra(BaseConstants.KEY_FROM_LOCATION, true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                finish();
                break;
            default:
                onHeaderClick(view);
        }
    }
}

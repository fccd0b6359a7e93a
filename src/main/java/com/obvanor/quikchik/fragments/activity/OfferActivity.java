/*
 * Lists the offers of one location in a vertical list with spacing between items, or shows a
 * no-offers text that names the location. The location arrives as a serialized LocationModel
 * extra. Its DataObserver callbacks are empty, so it makes no requests of its own. The Visit Now
 * button replaces it with NavigationActivity.
 */
package com.obvanor.quikchik.fragments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.ActivityOfferBinding;
import com.obvanor.quikchik.fragments.adapters.AdpRestOffers;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.SpaceItemDecoration;
import com.obvanor.quikchik.fragments.utils.Utils;

public class OfferActivity extends GlobalActivity implements DataObserver {
    ActivityOfferBinding binding;
    LinearLayoutManager layoutManager;
    LocationModel locationModel;

    /**
     * Only a null offer list counts as none; an empty list still goes to the adapter. In the
     * no-offers text every "%@" is replaced by Utils.getLocationName(), so "No offers at %@" with
     * a location named "Downtown" becomes "No offers at Downtown".
     */
    private void bindOffers(LocationModel model) {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.listOffer.setLayoutManager(layoutManager);
        if (model.getOfferList() != null) {
            AdpRestOffers adpRestOffers = new AdpRestOffers(this, model.getOfferList());
            binding.listOffer.setAdapter(adpRestOffers);
            binding.txtNoRecord.setVisibility(View.GONE);
            binding.listOffer.setVisibility(View.VISIBLE);
        } else {
            binding.listOffer.setVisibility(View.GONE);
            String strMessage = Utils.getAppKeyValue(OfferActivity.this, R.string.no_offers_available).replace("%@", Utils.getLocationName());
            binding.txtNoRecord.setText(strMessage);
            binding.txtNoRecord.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The KEY_OFFER_LIST extra is required, because bindOffers reads the model without a null
     * check.
     */
    private void init() {
        showTitle(Utils.getAppKeyValue(this, R.string.strOffers));
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(BaseConstants.KEY_OFFER_LIST)) {
                locationModel = (LocationModel) intent.getSerializableExtra(BaseConstants.KEY_OFFER_LIST);
            }
            if (intent.hasExtra(BaseConstants.KEY_POSITION)) {
                intent.getIntExtra(BaseConstants.KEY_POSITION, 0);
            }

        }
        // The item spacing is added once here rather than in bindOffers.
        binding.listOffer.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.activity_margin_5)));
        bindOffers(locationModel);
    }

    @Override
    public void OnFailure(String error, RequestCode requestCode) {

    }

    @Override
    public void OnSuccess(RequestCode requestCode) {

    }

    /**
     * Plays the right-slide animation on exit, the reverse of the left slide used when screens
     * open.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void onClickEvent(View v) {
        if (!SClick.check("sclick:button-click")) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnBack:
            case R.id.layBack:
                onBackPressed();
                break;
            case R.id.btnVisitNow:
                Intent i = new Intent(OfferActivity.this, NavigationActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // finish removes this screen, so Back from the menu does not return to the offers.
                finish();
                break;
            case R.id.btnOk:
                CustomDialog.getInstance().hide();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(OfferActivity.this, R.layout.activity_offer);
        // The cart badge is hidden on this screen.
        binding.header.layBadge.setVisibility(View.INVISIBLE);
        init();
    }
}

/*
 * Lists the current store's offers and lets the customer redeem one into the cart. onCreateView
 * starts the reward-point request. OnSuccess builds an AdpOffers over the loaded offers with this
 * fragment as its RedeemListener, so taps come back to onRedeem. onRedeem checks login, points and
 * the offer's items, then either adds a cart entry or picks a reason; either way it shows one
 * dialog with the result.
 */
package com.obvanor.quikchik.fragments.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.HeaderHomeBinding;
import com.obvanor.quikchik.fragments.adapters.AdpOffers;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.MenuModel;
import com.obvanor.quikchik.fragments.models.OfferModel;
import com.obvanor.quikchik.fragments.models.OfferModelList;
import com.obvanor.quikchik.fragments.utils.Utils;

/**
 * The current store's offers. A logged-in customer with the points for it and for the offers
 * already in the cart redeems an offer's item into the cart as a redeem entry; otherwise the
 * reason is shown.
 */
public class OfferFragment extends BaseFragment implements DataObserver, AdpOffers.RedeemListener {
    private View rootView;
    /**
     * Kept so the cart badge can be refreshed after a redeem adds an entry.
     */
    private HeaderHomeBinding header;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_list, container, false);
        header = new HeaderHomeBinding(rootView.findViewById(R.id.header));
        showTitle(rootView, Utils.getAppKeyValue(getActivity(), R.string.strOffers));
        updateCartBadge(header);
        ((RecyclerView) rootView.findViewById(R.id.listItems)).setLayoutManager(new LinearLayoutManager(getActivity()));
        new OfferModel().callRewardPointApi(getActivity(), this);
        return rootView;
    }

    @Override
    public void onRedeem(OfferModelList offer) {
        CustomerDetails customer = CustomerDetails.getCurrentLoginUser();
        String reason = null;
        // the points of this offer and of the offers already redeemed into the cart
        int points = offer.getRewardpoints();
        // Points already committed count each redeem entry's points once per unit of quantity.
        // Example: a 50-point offer, with one cart entry of 30 points at quantity 2, needs 50 + 60
        // = 110 points.
        for (CartModel entry : CartHelper.load()) {
            if (entry.isRedeemOffer()) {
                points += entry.getRedeemPoints() * entry.getQuantity();
            }
        }
        // The checks run in this order, so a missing login wins over low points, and low points
        // win over an offer without items. Only the first failing reason is shown.
        if (customer == null) {
            reason = Utils.getAppKeyValue(getActivity(), R.string.login_to_redeem);
        } else if (customer.getTotalRewardPoints() < points) {
            // The %@ placeholder is filled with this offer's own points, not the cart-inclusive
            // total the comparison used.
            reason = Utils.getAppKeyValue(getActivity(), R.string.not_enough_points).replace("%@", String.valueOf(offer.getRewardpoints()));
        } else if (offer.getOfferItems().isEmpty()) {
            reason = Utils.getAppKeyValue(getActivity(), R.string.items_not_found);
        }
        if (reason == null) {
            // Only the offer's first item goes into the cart.
            MenuModel item = offer.getOfferItems().get(0);
            CartModel entry = new CartModel();
            entry.setRedeemOffer(true);
            // Points per unit; the loop above multiplies this by the entry's quantity when the
            // next redeem is checked.
            entry.setRedeemPoints(offer.getRewardpoints());
            entry.setCustomerId(customer.getCustomerId());
            entry.setLocationId(PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
            entry.setMenuitemId(item.getMenuitemId());
            entry.setMenuItemName(item.getMenuItemName());
            entry.setMenuModel(item);
            entry.setQuantity(1);
            entry.setDate(Utils.getCurrentDate());
            // The pair holds the item id and the negated offer id; for example, item 12 of offer 7
            // gives {12, -7}.
            entry.setBroughtIDs(new Integer[]{item.getMenuitemId(), -offer.getOfferId()});
            CartHelper.add(entry);
            updateCartBadge(header);
            // Reusing reason for the success text lets the single dialog below report either
            // outcome.
            reason = Utils.getAppKeyValue(getActivity(), R.string.items_added_to_cart);
        }
        CustomDialog.getInstance().showAlert(getActivity(), reason, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        // In the empty-list text, %@ is replaced by the current location's name.
        FavouritesFragment.showList(rootView, new AdpOffers(getActivity(), OfferModel.getOfferModel().getOfferLists(), this),
                Utils.getAppKeyValue(getActivity(), R.string.no_offers_available).replace("%@", Utils.getLocationName()));
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        CustomDialog.getInstance().showAlert(getActivity(), errorMessage, true, Utils.getAppKeyValue(getActivity(), R.string.ok));
    }

    @Override
    public void onClickEvent(View view) {
        onHeaderClick(view);
    }
}

/*
 * Fills a shared row from an offer and turns the extra line into its redeem button. Clicks go to
 * the RedeemListener with the offer, and the listener decides what redeeming does.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.models.OfferModelList;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.List;

/** The restaurant's offers: title, text, and Redeem for the points each costs. */
public class AdpOffers extends RowAdapter<OfferModelList> {

    public interface RedeemListener {
        void onRedeem(OfferModelList offer);
    }

    private final RedeemListener listener;

    public AdpOffers(Context context, List<OfferModelList> offers, RedeemListener listener) {
        super(context, offers);
        this.listener = listener;
    }

    @Override
    protected void bind(RowHolder holder, OfferModelList offer) {
        RowHolder.show(holder.txtRowTitle, offer.getOffertitle());
        RowHolder.show(holder.txtRowDetail, offer.getDescription());
        // Each %@ in the redeem_for text is replaced by the offer's reward points, so an offer
        // worth 50 shows 50 in that place.
        RowHolder.show(holder.txtRowExtra, Utils.getAppKeyValue(context, R.string.redeem_for).replace("%@", String.valueOf(offer.getRewardpoints())));
        holder.txtRowExtra.setOnClickListener(v -> listener.onRedeem(offer));
    }
}

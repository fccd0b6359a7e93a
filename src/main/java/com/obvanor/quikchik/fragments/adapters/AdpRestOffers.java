/*
 * Fills a shared row with an offer's title and description and hides the extra line. Unlike
 * AdpOffers, it has no redeem action.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.fragments.models.OfferModelList;

import java.util.List;

/** A store's offers: title and description. */
public class AdpRestOffers extends RowAdapter<OfferModelList> {

    public AdpRestOffers(Context context, List<OfferModelList> offers) {
        super(context, offers);
    }

    @Override
    protected void bind(RowHolder holder, OfferModelList offer) {
        RowHolder.show(holder.txtRowTitle, offer.getOffertitle());
        RowHolder.show(holder.txtRowDetail, offer.getDescription());
        // null hides the unused extra line.
        RowHolder.show(holder.txtRowExtra, null);
    }
}

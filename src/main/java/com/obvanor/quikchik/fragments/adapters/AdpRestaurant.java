/*
 * Fills a shared row from a LocationModel with the store name and its address plus city. Taps go
 * to the StoreListener by position: the row chooses the store, and the extra line opens its
 * offers.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.List;

/** The stores to choose from: name and address; a store with offers shows a link to them. */
public class AdpRestaurant extends RowAdapter<LocationModel> {

    public interface StoreListener {
        void onStoreChosen(int position);

        void onStoreOffers(int position);
    }

    private final StoreListener listener;

    public AdpRestaurant(Context context, List<LocationModel> stores, StoreListener listener) {
        super(context, stores);
        this.listener = listener;
    }

    @Override
    protected void bind(RowHolder holder, LocationModel store) {
        RowHolder.show(holder.txtRowTitle, store.getLocationName());
        RowHolder.show(holder.txtRowDetail, store.getAddress1() + BaseConstants.COMMA + BaseConstants.SPACE + store.getCityName());
        // A null or empty offer list hides the extra line, so its offers listener cannot be
        // reached for that store.
        boolean hasOffers = store.getOfferList() != null && !store.getOfferList().isEmpty();
        RowHolder.show(holder.txtRowExtra, hasOffers ? Utils.getAppKeyValue(context, R.string.strOffers) : null);
        // Positions are read at click time through getAdapterPosition, so they match the list the
        // listener holds.
        holder.itemView.setOnClickListener(v -> listener.onStoreChosen(holder.getAdapterPosition()));
        holder.txtRowExtra.setOnClickListener(v -> listener.onStoreOffers(holder.getAdapterPosition()));
    }
}

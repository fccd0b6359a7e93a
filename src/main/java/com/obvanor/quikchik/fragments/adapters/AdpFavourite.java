/*
 * Fills a shared row from a FavouriteModel and hands both actions to the FavouriteListener. A tap
 * on the row opens the item; a tap on the extra line, which shows the remove_favourite text,
 * removes it. The adapter changes nothing itself; the listener must update the list.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.models.FavouriteModel;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.List;

/** The customer's favourites: a tap opens the item, Remove takes it off the list. */
public class AdpFavourite extends RowAdapter<FavouriteModel> {

    public interface FavouriteListener {
        void onFavouriteOpen(FavouriteModel favourite);

        void onFavouriteRemove(FavouriteModel favourite);
    }

    private final FavouriteListener listener;

    public AdpFavourite(Context context, List<FavouriteModel> favourites, FavouriteListener listener) {
        super(context, favourites);
        this.listener = listener;
    }

    @Override
    protected void bind(RowHolder holder, FavouriteModel favourite) {
        RowHolder.show(holder.txtRowTitle, favourite.getMenuItemName());
        RowHolder.show(holder.txtRowDetail, favourite.getDescription());
        RowHolder.show(holder.txtRowExtra, Utils.getAppKeyValue(context, R.string.remove_favourite));
        // Listeners are set again on each bind, so a recycled row calls back with the favourite it
        // now shows.
        holder.itemView.setOnClickListener(v -> listener.onFavouriteOpen(favourite));
        holder.txtRowExtra.setOnClickListener(v -> listener.onFavouriteRemove(favourite));
    }
}

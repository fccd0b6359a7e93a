/*
 * Fills a shared row from a MenuModel. It shows the name, the price of the first price entry, an
 * out-of-stock note and the selected background. The thumbnail appears only when the item has a
 * URL.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;
import android.view.View;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.models.MenuModel;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** The items of a category: name, price, stock, image; the selected one highlighted. */
public class AdpMenu extends RowAdapter<MenuModel> {

    public AdpMenu(ArrayList<MenuModel> items, Context context) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, MenuModel item) {
        RowHolder.show(holder.txtRowTitle, item.getMenuItemName());
        // A null or empty price list hides the detail line instead of reading index 0.
        RowHolder.show(holder.txtRowDetail, item.getPriceList() == null || item.getPriceList().isEmpty()
                ? null : Utils.getPrice(item.getPriceList().get(0).getPrice()));
        RowHolder.show(holder.txtRowExtra, item.isInstock() ? null : Utils.getAppKeyValue(context, R.string.out_of_stock));
        // RowAdapter hides the image before each bind, so a row without a URL never keeps a
        // recycled picture.
        if (item.getThumbimgurl() != null && !item.getThumbimgurl().isEmpty()) {
            holder.imgRow.setVisibility(View.VISIBLE);
            Picasso.get().load(item.getThumbimgurl()).into(holder.imgRow);
        }
        holder.select(item.isSelected());
    }
}

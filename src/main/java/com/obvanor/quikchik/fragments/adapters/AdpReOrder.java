/*
 * Fills a shared row from one line of a placed order, with the item name, its quantity and the
 * line's total price.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.fragments.models.OrderedItem;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.ArrayList;

/** The lines of a placed order: name, quantity and line price. */
public class AdpReOrder extends RowAdapter<OrderedItem> {

    public AdpReOrder(Context context, ArrayList<OrderedItem> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, OrderedItem item) {
        RowHolder.show(holder.txtRowTitle, item.getItemname());
        // Quantity 3 gives the letter x, the SPACE constant, then 3.
        RowHolder.show(holder.txtRowDetail, "x" + BaseConstants.SPACE + item.getQty());
        RowHolder.show(holder.txtRowExtra, Utils.getPrice(item.getTotalprice()));
    }
}

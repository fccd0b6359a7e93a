/*
 * Fills a shared row from a past order: the HASH constant before the order number, the order date,
 * and the total formatted by Utils.getPrice.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.fragments.models.OrderHistoryModel;
import com.obvanor.quikchik.fragments.utils.Utils;

import java.util.List;

/** The customer's past orders: number, date and total. */
public class AdpOrderHistory extends RowAdapter<OrderHistoryModel> {

    public AdpOrderHistory(Context context, List<OrderHistoryModel> orders) {
        super(context, orders);
    }

    @Override
    protected void bind(RowHolder holder, OrderHistoryModel order) {
        // Order number 1042 gives the HASH constant followed by 1042.
        RowHolder.show(holder.txtRowTitle, BaseConstants.HASH + order.getOrderNo());
        RowHolder.show(holder.txtRowDetail, order.getOrderDate());
        RowHolder.show(holder.txtRowExtra, Utils.getPrice(order.getTotalAmount()));
    }
}

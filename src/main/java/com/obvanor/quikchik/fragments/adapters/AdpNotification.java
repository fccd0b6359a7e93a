/*
 * Fills a shared row with a notification's message and creation date, hiding the extra line by
 * passing null.
 */
package com.obvanor.quikchik.fragments.adapters;

import android.content.Context;

import com.obvanor.quikchik.fragments.models.NotificatioList;

import java.util.List;

/** The customer's notifications: the message and its date. */
public class AdpNotification extends RowAdapter<NotificatioList> {

    public AdpNotification(Context context, List<NotificatioList> notifications) {
        super(context, notifications);
    }

    @Override
    protected void bind(RowHolder holder, NotificatioList notification) {
        RowHolder.show(holder.txtRowTitle, notification.getMessage());
        // The date is shown as it arrives, with no formatting.
        RowHolder.show(holder.txtRowDetail, notification.getCreationdate());
        RowHolder.show(holder.txtRowExtra, null);
    }
}

/*
 * Holds the views of header_home, found once when built: a back area, a logo, a title, an order
 * icon, a notification icon with a badge, and a cart icon with a badge. Other bindings build it
 * around the view their layout gives the id header, so one class serves every screen that includes
 * this header.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/header_home.xml: one field per view id that the code uses. */
public class HeaderHomeBinding extends ViewDataBinding {
    public final LinearLayout layBack;
    public final ImageView imgRestLogo;
    public final TextView txtTitle;
    public final ImageView imgViewOrder;
    public final LinearLayout layNotify;
    public final ImageView imgNotify;
    public final LinearLayout layBadgeNotif;
    public final TextView txtBadgeNotify;
    public final LinearLayout layBadge;
    public final ImageView imgCart;
    public final LinearLayout layAutoBadge;
    public final TextView txtBadge;

    /**
     * root is the header view itself, so each lookup searches only that subtree; a null root makes
     * construction fail.
     */
    public HeaderHomeBinding(View root) {
        super(root);
        layBack = root.findViewById(R.id.layBack);
        imgRestLogo = root.findViewById(R.id.imgRestLogo);
        txtTitle = root.findViewById(R.id.txtTitle);
        imgViewOrder = root.findViewById(R.id.imgViewOrder);
        layNotify = root.findViewById(R.id.layNotify);
        imgNotify = root.findViewById(R.id.imgNotify);
        layBadgeNotif = root.findViewById(R.id.layBadgeNotif);
        txtBadgeNotify = root.findViewById(R.id.txtBadgeNotify);
        layBadge = root.findViewById(R.id.layBadge);
        imgCart = root.findViewById(R.id.imgCart);
        layAutoBadge = root.findViewById(R.id.layAutoBadge);
        txtBadge = root.findViewById(R.id.txtBadge);
    }
}

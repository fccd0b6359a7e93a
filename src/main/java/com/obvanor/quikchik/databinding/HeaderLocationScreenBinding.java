/*
 * Holds the views of header_location_screen, found once when built: a back image, a title, a
 * page-count label and a cart icon with its badge. FragLocationBinding builds it around its header
 * view, so the lookups stay inside that view.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/header_location_screen.xml: one field per view id that the code uses. */
public class HeaderLocationScreenBinding extends ViewDataBinding {
    public final ImageView imgBack;
    public final TextView txtTitle;
    public final TextView txtPageCount;
    public final LinearLayout layBadge;
    public final ImageView imgCart;
    public final LinearLayout layAutoBadge;
    public final TextView txtBadge;

    /**
     * A null root makes construction fail, since every field is read from it.
     */
    public HeaderLocationScreenBinding(View root) {
        super(root);
        imgBack = root.findViewById(R.id.imgBack);
        txtTitle = root.findViewById(R.id.txtTitle);
        txtPageCount = root.findViewById(R.id.txtPageCount);
        layBadge = root.findViewById(R.id.layBadge);
        imgCart = root.findViewById(R.id.imgCart);
        layAutoBadge = root.findViewById(R.id.layAutoBadge);
        txtBadge = root.findViewById(R.id.txtBadge);
    }
}

/*
 * Holds the views of activity_offer, found once when built: the shared home header, a list of
 * offers, a no-record label, and back and visit buttons.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obvanor.quikchik.R;

/** The binding of layout/activity_offer.xml: one field per view id that the code uses. */
public class ActivityOfferBinding extends ViewDataBinding {
    public final HeaderHomeBinding header;
    public final TextView txtNoRecord;
    public final Button btnBack;
    public final Button btnVisitNow;
    public final RecyclerView listOffer;

    public ActivityOfferBinding(View root) {
        super(root);
        // The nested binding looks up the header's views inside the header view only, so they
        // resolve to the header's own copies.
        header = new HeaderHomeBinding(root.findViewById(R.id.header));
        txtNoRecord = root.findViewById(R.id.txtNoRecord);
        btnBack = root.findViewById(R.id.btnBack);
        btnVisitNow = root.findViewById(R.id.btnVisitNow);
        listOffer = root.findViewById(R.id.listOffer);
    }
}

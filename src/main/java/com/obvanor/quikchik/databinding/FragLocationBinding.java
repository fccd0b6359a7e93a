/*
 * Holds the views of frag_location, found once when built: the location-screen header rather than
 * the home one, a pager of locations and a no-record label.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.obvanor.quikchik.R;

/** The binding of layout/frag_location.xml: one field per view id that the code uses. */
public class FragLocationBinding extends ViewDataBinding {
    public final HeaderLocationScreenBinding header;
    public final TextView txtNoRecord;
    public final ViewPager viewpagerLocation;

    public FragLocationBinding(View root) {
        super(root);
        // HeaderLocationScreenBinding searches only inside this header view.
        header = new HeaderLocationScreenBinding(root.findViewById(R.id.header));
        txtNoRecord = root.findViewById(R.id.txtNoRecord);
        viewpagerLocation = root.findViewById(R.id.viewpagerLocation);
    }
}

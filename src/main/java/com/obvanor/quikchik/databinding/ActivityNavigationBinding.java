package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.GridView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/activity_navigation.xml: one field per view id that the code uses. */
public class ActivityNavigationBinding extends ViewDataBinding {
    public final HeaderHomeBinding header;
    public final GridView gridNavigationMenus;

    public ActivityNavigationBinding(View root) {
        super(root);
        header = new HeaderHomeBinding(root.findViewById(R.id.header));
        gridNavigationMenus = root.findViewById(R.id.gridNavigationMenus);
    }
}

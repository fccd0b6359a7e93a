/*
 * Holds the views of frag_category, found once when built: the shared home header, a category list
 * and a no-record label.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obvanor.quikchik.R;

/** The binding of layout/frag_category.xml: one field per view id that the code uses. */
public class FragCategoryBinding extends ViewDataBinding {
    public final HeaderHomeBinding header;
    public final TextView txtNoRecord;
    public final RecyclerView listCategory;

    public FragCategoryBinding(View root) {
        super(root);
        // The nested binding looks up its views inside the header view only.
        header = new HeaderHomeBinding(root.findViewById(R.id.header));
        txtNoRecord = root.findViewById(R.id.txtNoRecord);
        listCategory = root.findViewById(R.id.listCategory);
    }
}

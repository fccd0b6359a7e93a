package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/full_screen_map.xml: one field per view id that the code uses. */
public class FullScreenMapBinding extends ViewDataBinding {
    public final ImageView imgClose;

    public FullScreenMapBinding(View root) {
        super(root);
        imgClose = root.findViewById(R.id.imgClose);
    }
}

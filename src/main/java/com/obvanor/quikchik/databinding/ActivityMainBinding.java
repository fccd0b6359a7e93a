/*
 * Holds the views of activity_main, found once when built: a version label and an
 * under-construction panel with its message and OK button.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/activity_main.xml: one field per view id that the code uses. */
public class ActivityMainBinding extends ViewDataBinding {
    public final TextView txtVersion;
    public final LinearLayout layUnderContruction;
    public final TextView txtUnderMaintenance;
    public final Button btnOkUnderCons;

    /**
     * Each lookup searches only below root, so root must be that layout's inflated view; an id
     * that is not found leaves its field null.
     */
    public ActivityMainBinding(View root) {
        super(root);
        txtVersion = root.findViewById(R.id.txtVersion);
        layUnderContruction = root.findViewById(R.id.layUnderContruction);
        txtUnderMaintenance = root.findViewById(R.id.txtUnderMaintenance);
        btnOkUnderCons = root.findViewById(R.id.btnOkUnderCons);
    }
}

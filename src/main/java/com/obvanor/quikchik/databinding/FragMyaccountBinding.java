/*
 * Holds the views of frag_myaccount, found once when built: a parent layout, the shared home
 * header, the customer's name, email and mobile labels with a plain View named viewEmailId,
 * reward-point labels with an image, and edit, activate, resend-activation and logout buttons.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/frag_myaccount.xml: one field per view id that the code uses. */
public class FragMyaccountBinding extends ViewDataBinding {
    public final LinearLayout LayParent;
    public final HeaderHomeBinding header;
    public final TextView txtName;
    public final TextView txtEmailId;
    /**
     * Typed as a plain View, so only View methods such as visibility are reachable without a cast.
     */
    public final View viewEmailId;
    public final TextView txtMobileNo;
    public final LinearLayout txtLayShadow;
    public final ImageView imageView;
    public final TextView txtRewardPoints;
    public final TextView txtTotalRewardPoints;
    public final Button btnEdit;
    public final Button btnActivate;
    public final Button btnResendActivate;
    public final Button btnLogout;

    /**
     * Every field is set here once; an id missing from the layout leaves its field null.
     */
    public FragMyaccountBinding(View root) {
        super(root);
        LayParent = root.findViewById(R.id.LayParent);
        // The header is bound from its own subview, so its lookups stay within that subview.
        header = new HeaderHomeBinding(root.findViewById(R.id.header));
        txtName = root.findViewById(R.id.txtName);
        txtEmailId = root.findViewById(R.id.txtEmailId);
        viewEmailId = root.findViewById(R.id.viewEmailId);
        txtMobileNo = root.findViewById(R.id.txtMobileNo);
        txtLayShadow = root.findViewById(R.id.txtLayShadow);
        imageView = root.findViewById(R.id.imageView);
        txtRewardPoints = root.findViewById(R.id.txtRewardPoints);
        txtTotalRewardPoints = root.findViewById(R.id.txtTotalRewardPoints);
        btnEdit = root.findViewById(R.id.btnEdit);
        btnActivate = root.findViewById(R.id.btnActivate);
        btnResendActivate = root.findViewById(R.id.btnResendActivate);
        btnLogout = root.findViewById(R.id.btnLogout);
    }
}

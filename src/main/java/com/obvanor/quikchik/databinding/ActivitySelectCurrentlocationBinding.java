/*
 * Holds the views of activity_select_currentlocation, found once when built: two tappable rows,
 * one for the current location and one for choosing a restaurant, each with a label and an arrow
 * image, plus a row with login and skip buttons.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/activity_select_currentlocation.xml: one field per view id that the code uses. */
public class ActivitySelectCurrentlocationBinding extends ViewDataBinding {
    public final LinearLayout layCurrentloc;
    public final TextView txtCurrentlocation;
    public final ImageView nextImgArrow;
    public final LinearLayout laySelectRest;
    public final TextView txtSelectRest;
    public final ImageView nextImgArrow1;
    public final LinearLayout layLoginSkip;
    public final Button btnLogin;
    public final Button btnSkip;

    /**
     * Every field is final and set only here, so a view swapped in after this call is not seen; an
     * id absent from the tree leaves its field null.
     */
    public ActivitySelectCurrentlocationBinding(View root) {
        super(root);
        layCurrentloc = root.findViewById(R.id.layCurrentloc);
        txtCurrentlocation = root.findViewById(R.id.txtCurrentlocation);
        nextImgArrow = root.findViewById(R.id.nextImgArrow);
        laySelectRest = root.findViewById(R.id.laySelectRest);
        txtSelectRest = root.findViewById(R.id.txtSelectRest);
        nextImgArrow1 = root.findViewById(R.id.nextImgArrow1);
        layLoginSkip = root.findViewById(R.id.layLoginSkip);
        btnLogin = root.findViewById(R.id.btnLogin);
        btnSkip = root.findViewById(R.id.btnSkip);
    }
}

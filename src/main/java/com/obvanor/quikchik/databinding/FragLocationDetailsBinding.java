/*
 * Holds the views of frag_location_details, found once when built: the shared home header, a card
 * with the location's name and address, step and full-screen buttons, a container layout named
 * linWebView, and a list of steps.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obvanor.quikchik.R;

/** The binding of layout/frag_location_details.xml: one field per view id that the code uses. */
public class FragLocationDetailsBinding extends ViewDataBinding {
    public final HeaderHomeBinding header;
    public final LinearLayout cardviewLocationDetails;
    public final TextView txtLocationName;
    public final TextView txtAddress;
    public final Button btnStep;
    public final Button btnFullScreen;
    public final LinearLayout linWebView;
    public final RecyclerView listSteps;

    /**
     * Lookups run once, so any view added to a container afterwards is reached through that
     * container, not through a field.
     */
    public FragLocationDetailsBinding(View root) {
        super(root);
        header = new HeaderHomeBinding(root.findViewById(R.id.header));
        cardviewLocationDetails = root.findViewById(R.id.cardviewLocationDetails);
        txtLocationName = root.findViewById(R.id.txtLocationName);
        txtAddress = root.findViewById(R.id.txtAddress);
        btnStep = root.findViewById(R.id.btnStep);
        btnFullScreen = root.findViewById(R.id.btnFullScreen);
        linWebView = root.findViewById(R.id.linWebView);
        listSteps = root.findViewById(R.id.listSteps);
    }
}

/*
 * Holds the views of frag_about_us, found once when built: the shared home header, a logo, a
 * scrolling about text, and a no-record panel with its label.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/frag_about_us.xml: one field per view id that the code uses. */
public class FragAboutUsBinding extends ViewDataBinding {
    public final HeaderHomeBinding header;
    public final ImageView imgRestLogo;
    public final ScrollView scrollbar;
    public final LinearLayout layAboutUS;
    public final TextView txtAboutUs;
    public final LinearLayout layNoRecord;
    public final TextView txtNoAboutUs;

    public FragAboutUsBinding(View root) {
        super(root);
        header = new HeaderHomeBinding(root.findViewById(R.id.header));
        // This lookup searches the whole tree, the header included, where HeaderHomeBinding also
        // looks for imgRestLogo; if both hold one, the first in tree order is returned.
        imgRestLogo = root.findViewById(R.id.imgRestLogo);
        scrollbar = root.findViewById(R.id.scrollbar);
        layAboutUS = root.findViewById(R.id.layAboutUS);
        txtAboutUs = root.findViewById(R.id.txtAboutUs);
        layNoRecord = root.findViewById(R.id.layNoRecord);
        txtNoAboutUs = root.findViewById(R.id.txtNoAboutUs);
    }
}

/*
 * Holds the views of alert_dialog_two_button, found once when built: a message label and no, yes
 * and ok buttons.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/alert_dialog_two_button.xml: one field per view id that the code uses. */
public class AlertDialogTwoButtonBinding extends ViewDataBinding {
    public final TextView txtForgotPass;
    public final Button btnNo;
    public final Button btnYes;
    public final Button btnOk;

    /**
     * A field whose id is not in the inflated tree stays null, because findViewById returns null
     * in that case.
     */
    public AlertDialogTwoButtonBinding(View root) {
        super(root);
        txtForgotPass = root.findViewById(R.id.txtForgotPass);
        btnNo = root.findViewById(R.id.btnNo);
        btnYes = root.findViewById(R.id.btnYes);
        btnOk = root.findViewById(R.id.btnOk);
    }
}

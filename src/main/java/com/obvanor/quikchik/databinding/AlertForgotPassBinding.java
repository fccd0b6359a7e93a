/*
 * Holds the views of alert_forgot_pass, found once when built: a prompt label, a mobile field
 * inside its row, and cancel, resend and submit buttons.
 */
package com.obvanor.quikchik.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.obvanor.quikchik.R;

/** The binding of layout/alert_forgot_pass.xml: one field per view id that the code uses. */
public class AlertForgotPassBinding extends ViewDataBinding {
    public final TextView txtForgotPass;
    public final LinearLayout layMobile;
    /**
     * LoginActivity uses this field for an email address with an email hint, and writes its prompt
     * and error text into txtForgotPass.
     */
    public final EditText edtMobileNo;
    public final Button btnCancel;
    public final Button btnResend;
    public final Button btnSubmit;

    public AlertForgotPassBinding(View root) {
        super(root);
        txtForgotPass = root.findViewById(R.id.txtForgotPass);
        layMobile = root.findViewById(R.id.layMobile);
        edtMobileNo = root.findViewById(R.id.edtMobileNo);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnResend = root.findViewById(R.id.btnResend);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}

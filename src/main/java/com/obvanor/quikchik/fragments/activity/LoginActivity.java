/*
 * Signs a customer in by phone and password, and offers a dialog that requests a password reset
 * for an email address. Both requests report back to this activity's OnSuccess and OnFailure,
 * which tell them apart by request code. A successful login then opens the account section of
 * HomeActivity, returns to the caller, or opens the home menu, depending on the intent's extras.
 * The static field checks here are reused by RegistrationActivity.
 */
package com.obvanor.quikchik.fragments.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.AlertForgotPassBinding;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.ForgotPassword;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.fragments.validator.ValidationClass;

/**
 * Login with phone and password, and the forgotten-password dialog. After a login the screen goes
 * back where it came from: the account for "FromHome", the home menu it was opened from for
 * KEY_FROM_NAVIGATION, and on to the home menu otherwise.
 */
public class LoginActivity extends GlobalActivity implements DataObserver {
    private EditText edtPhone, edtPassword;
    /**
     * Kept in a field so the button handlers can dismiss it; each opening builds a new dialog and
     * replaces the old reference.
     */
    private Dialog forgotDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        showTitle(Utils.getAppKeyValue(this, R.string.login));
        edtPhone = findViewById(R.id.edtPhone);
        edtPassword = findViewById(R.id.edtPassword);
    }

    /** The message of the first empty field, or null. */
    static String missing(GlobalActivity activity, EditText[] fields, int[] messages) {
        // Walks fields and messages by the same index, so messages needs at least as many entries
        // as fields; extra entries go unused. Example: phone filled and password empty focuses the
        // password field and returns the enter_password text.
        for (int i = 0; i < fields.length; i++) {
            if (ValidationClass.isEmpty(fields[i].getText().toString())) {
                fields[i].requestFocus();
                return Utils.getAppKeyValue(activity, messages[i]);
            }
        }
        return null;
    }

    static boolean isEmail(String text) {
        // Callers read true as a valid address; the text is trimmed first, so surrounding spaces
        // are accepted.
        return !ValidationClass.matchPattern(text.trim(), Patterns.EMAIL_ADDRESS.pattern());
    }

    private void login() {
        String error = missing(this, new EditText[]{edtPhone, edtPassword}, new int[]{R.string.enter_phone, R.string.enter_password});
        if (error != null) {
            CustomDialog.getInstance().showAlert(this, error, true, Utils.getAppKeyValue(this, R.string.ok));
            return;
        }
        CustomerDetails customer = new CustomerDetails();
        // The phone is trimmed, but the password is sent exactly as typed, spaces included.
        customer.setPhone(edtPhone.getText().toString().trim());
        customer.setPassword(edtPassword.getText().toString());
        // The answer comes to OnSuccess or OnFailure, where any request code other than
        // FORGOT_PASSWORD is handled as a login.
        customer.loginUser(this, this);
    }

    private void showForgotPassword() {
        forgotDialog = new Dialog(this, R.style.DialogTheme);
        forgotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final AlertForgotPassBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.alert_forgot_pass, null, false);
        binding.txtForgotPass.setText(Utils.getAppKeyValue(this, R.string.enter_email_for_password));
        binding.edtMobileNo.setHint(Utils.getAppKeyValue(this, R.string.hint_email));
        binding.btnCancel.setText(Utils.getAppKeyValue(this, R.string.cancel));
        binding.btnSubmit.setText(Utils.getAppKeyValue(this, R.string.submit));
        binding.btnCancel.setOnClickListener(v -> forgotDialog.dismiss());
        // An empty or invalid address only swaps the prompt for an error text and keeps the dialog
        // open.
        binding.btnSubmit.setOnClickListener(v -> {
            String email = binding.edtMobileNo.getText().toString();
            if (ValidationClass.isEmpty(email) || !isEmail(email)) {
                binding.txtForgotPass.setText(Utils.getAppKeyValue(this, R.string.enter_valid_email));
                return;
            }
            // Closed before the request is sent; its answer arrives with FORGOT_PASSWORD.
            forgotDialog.dismiss();
            new ForgotPassword().callForgotPassAPI(email.trim(), this, this);
        });
        forgotDialog.setContentView(binding.getRoot());
        forgotDialog.show();
    }

    public void onClickEvent(View view) {
        // A click for which SClick.check returns false on the shared key is dropped.
        if (!SClick.check("sclick:button-click")) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnLogin:
                login();
                break;
            case R.id.txtForgotPassword:
                showForgotPassword();
                break;
            case R.id.btnRegister:
                startActivity(new Intent(this, RegistrationActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // finish removes the login screen, so going back from registration does not return
                // here.
                finish();
                break;
            default:
                // Every other id is passed on to onHeaderClick from GlobalActivity.
                onHeaderClick(view);
        }
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        if (requestCode == RequestCode.FORGOT_PASSWORD) {
            // Shows the server's message read from ForgotPassword's response under the key_message
            // key, and stays on the login screen.
            CustomDialog.getInstance().showAlert(this, ForgotPassword.getObjResponse().optString(getString(R.string.key_message)),
                    true, Utils.getAppKeyValue(this, R.string.ok));
            return;
        }
        if (getIntent().getBooleanExtra("FromHome", false)) {
            // The extra key is "MenuPos " with a trailing space, so the receiver must use the same
            // string; RegistrationActivity sends the same key with 3.
            startActivity(new Intent(this, HomeActivity.class).putExtra("MenuPos ", 3));
        } else if (!getIntent().getBooleanExtra(BaseConstants.KEY_FROM_NAVIGATION, false)) {
            // Reached only when neither FromHome nor KEY_FROM_NAVIGATION is set; when opened from
            // navigation the screen just finishes and the caller shows again.
            startActivity(new Intent(this, NavigationActivity.class));
        }
        // The transition is applied even when no new screen is started.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        CustomDialog.getInstance().showAlert(this, errorMessage, true, Utils.getAppKeyValue(this, R.string.ok));
    }
}

/*
 * Creates a customer account or, when opened from the account screen, edits the logged-in
 * customer's details. Both modes share the form, the checks and the registerUser call; only the
 * required fields, the title, the prefill and the step after success differ, all keyed off isEdit.
 * Success for a new customer sets a registration flag and opens the account section of
 * HomeActivity.
 */
package com.obvanor.quikchik.fragments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obvanor.quikchik.BaseConstants;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.safeclick.SClick;
import com.obvanor.quikchik.fragments.utils.Utils;

/**
 * Registration; opened with IS_FROM_MY_ACCOUNT it is the profile edit of the logged-in customer.
 * A new customer is logged in and sent to the account section; an edit goes back to it.
 */
public class RegistrationActivity extends GlobalActivity implements DataObserver {
    private EditText edtName, edtEmail, edtPhone, edtPassword, edtLoyalty;
    /**
     * Read once in onCreate from IS_FROM_MY_ACCOUNT; false when the extra is absent.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtPhone = findViewById(R.id.edtPhone);
        edtPassword = findViewById(R.id.edtPassword);
        edtLoyalty = findViewById(R.id.edtLoyalty);
        isEdit = getIntent().getBooleanExtra(BaseConstants.IS_FROM_MY_ACCOUNT, false);
        showTitle(Utils.getAppKeyValue(this, isEdit ? R.string.edit : R.string.register));
        CustomerDetails customer = CustomerDetails.getCurrentLoginUser();
        // Prefill needs a logged-in customer as well; the password field is left empty.
        if (isEdit && customer != null) {
            edtName.setText(customer.getFirstname());
            edtEmail.setText(customer.getEmailId());
            edtPhone.setText(customer.getPhone());
            edtLoyalty.setText(customer.getLoyaltynumber());
        }
    }

    private void save() {
        // Edit mode drops the password from the required fields, while the messages array keeps
        // four entries, so the last goes unused there; an empty email also yields
        // enter_valid_email. Example: a new customer who fills everything but the password gets
        // the enter_password text.
        EditText[] fields = isEdit ? new EditText[]{edtName, edtEmail, edtPhone} : new EditText[]{edtName, edtEmail, edtPhone, edtPassword};
        String error = LoginActivity.missing(this, fields,
                new int[]{R.string.enter_name, R.string.enter_valid_email, R.string.enter_phone, R.string.enter_password});
        // Runs only when nothing is missing, so an email's format is checked only after it is
        // present.
        if (error == null && !LoginActivity.isEmail(edtEmail.getText().toString())) {
            error = Utils.getAppKeyValue(this, R.string.enter_valid_email);
        }
        if (error != null) {
            CustomDialog.getInstance().showAlert(this, error, true, Utils.getAppKeyValue(this, R.string.ok));
            return;
        }
        CustomerDetails customer = new CustomerDetails();
        customer.setFirstname(edtName.getText().toString().trim());
        customer.setEmailId(edtEmail.getText().toString().trim());
        customer.setPhone(edtPhone.getText().toString().trim());
        // In edit mode an empty password field is sent as an empty string.
        customer.setPassword(edtPassword.getText().toString());
        customer.setLoyaltynumber(edtLoyalty.getText().toString().trim());
        // The same call serves both modes; the result comes to OnSuccess or OnFailure, and
        // OnSuccess ignores the request code.
        customer.registerUser(this, this);
    }

    public void onClickEvent(View view) {
        if (!SClick.check("sclick:button-click")) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnRegister:
                save();
                break;
            default:
                onHeaderClick(view);
        }
    }

    @Override
    public void OnSuccess(RequestCode requestCode) {
        if (!isEdit) {
            // A static flag left for other screens to read; nothing here clears it.
            BaseConstants.isNewUserRegistered = true;
            startActivity(new Intent(this, HomeActivity.class).putExtra("MenuPos ", 3));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
        // Edit mode only finishes, so the calling screen shows again.
        finish();
    }

    @Override
    public void OnFailure(String errorMessage, RequestCode requestCode) {
        CustomDialog.getInstance().showAlert(this, errorMessage, true, Utils.getAppKeyValue(this, R.string.ok));
    }
}

/*
 * Shows a notification message from the launching intent as an alert over this activity. The
 * activity closes when OK is tapped or when there is no message.
 */
package com.obvanor.quikchik.fragments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.customdialog.CustomDialog;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.fragments.validator.ValidationClass;

public class PopUpActivity extends GlobalActivity {
    private String message = "";
    private int notificationType = 0;

    /**
     * OK finishes the activity and hides the alert.
     */
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                finish();
                CustomDialog.getInstance().hide();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extras are absent the defaults stay: an empty message and type 0.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("notification_msg")) {
                message = intent.getStringExtra("notification_msg");

            }
            if (intent.hasExtra("notification_type")) {
                notificationType = intent.getIntExtra("notification_type", 0);

            }
        }
        // A missing or empty message closes the activity with no dialog. Any dialog already
        // showing is hidden first, so only this alert is visible.
        if (!ValidationClass.isEmpty(message)) {
            CustomDialog.getInstance().hide();
            CustomDialog.getInstance().showAlert(this, message, false, Utils.getAppKeyValue(this, R.string.ok));
        } else {
            finish();
        }
    }
}

/*
 * Keeps one alert or web dialog on screen at a time through a shared instance. Every show first
 * hides whatever was last shown. It then builds a fresh Dialog on the given context and keeps it
 * so that hide can dismiss it later. The alert layout carries three buttons, and each showAlert
 * variant picks which are shown and what they say. The message goes into the layout's
 * txtForgotPass view.
 */
package com.obvanor.quikchik.fragments.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.obvanor.quikchik.R;
import com.obvanor.quikchik.databinding.AlertDialogTwoButtonBinding;
import com.obvanor.quikchik.fragments.models.CheckVersionModel;

/**
 * The app's alert. Its buttons (btnOk, btnYes, btnNo) call onClickEvent of the activity that showed
 * it, which decides what they do and hides the alert.
 */
public class CustomDialog {

    private static CustomDialog instance;
    /**
     * The dialog last shown, or null after hide. Only one is tracked, so each new show replaces
     * it.
     */
    private Dialog dialog;

    public static CustomDialog getInstance() {
        if (instance == null) {
            instance = new CustomDialog();
        }
        return instance;
    }

    /** A message with one button, btnOk. */
    public void showAlert(Context context, String message, boolean cancelable, String okText) {
        AlertDialogTwoButtonBinding binding = show(context, message, cancelable);
        binding.btnYes.setVisibility(View.GONE);
        binding.btnNo.setVisibility(View.GONE);
        binding.btnOk.setVisibility(View.VISIBLE);
        binding.btnOk.setText(okText);
    }

    /** The update offer: btnNo with cancelText, btnYes with updateText (opens model's store URL). */
    public void showAlert(Context context, String message, boolean cancelable, String cancelText, String updateText, CheckVersionModel model) {
        AlertDialogTwoButtonBinding binding = show(context, message, cancelable);
        binding.btnNo.setText(cancelText);
        binding.btnYes.setText(updateText);
    }

    private AlertDialogTwoButtonBinding show(Context context, String message, boolean cancelable) {
        // Hiding first keeps at most one dialog alive; otherwise the earlier one would stay up
        // with no reference left to dismiss it.
        hide();
        // Inflated with no parent, because the Dialog's window becomes its parent in
        // setContentView.
        AlertDialogTwoButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.alert_dialog_two_button, null, false);
        binding.txtForgotPass.setText(message);
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        return binding;
    }

    public void hide() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException e) {
                    // its activity is gone
                    e.printStackTrace();
                }
            }
            // Cleared whether dismiss worked, threw, or the dialog was already hidden, so a second
            // hide does nothing.
            dialog = null;
        }
    }

    /** Shows the restaurant's social page in a dialog. */
    public void openSocialDialog(Context context, String url, boolean cancelable) {
        hide();
        WebView webView = new WebView(context);
        // With a WebViewClient set, pages the view is sent to load inside it rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        dialog = new Dialog(context, R.style.DialogTheme);
        // Here cancelable only governs touches outside the dialog; setCancelable is not called, so
        // the back key keeps the Dialog default.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContentView(webView);
        dialog.show();
    }
}

package com.obvanor.quikchik.fragments.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvanor.quikchik.BaseConstants;

/**
 * The payment page of a card order. Back is ignored here until the page has answered; then the
 * page leaves for the checkout. An unpaid answer (.../payment/cancelled) is sent there with
 * ACTION_CANCELLED; a paid one (.../payment/paid) completes the order as a cash order is.
 */
public class PaymentFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final String orderId = getArguments().getString("orderId");
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean paid = url.contains("payment/paid");
                if (paid || url.contains("payment/cancelled")) {
                    BaseConstants.enableback = true;
                    myHomeActivity.onBackPressed();
                    if (paid) {
                        ConfirmOrderFragment.showCompleteOrder(myHomeActivity, orderId);
                    } else {
                        LocalBroadcastManager.getInstance(getActivity())
                                .sendBroadcast(new Intent("ACTION_CANCELLED").putExtra("orderId", orderId));
                    }
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getArguments().getString("paymenturl"));
        return webView;
    }
}

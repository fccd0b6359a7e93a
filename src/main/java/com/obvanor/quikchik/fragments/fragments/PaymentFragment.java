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
 * The payment page of a card order. Back is ignored here until the page has answered; an unpaid
 * answer (the page goes to .../payment/cancelled) returns to the checkout with ACTION_CANCELLED.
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
                if (url.contains("payment/cancelled")) {
                    BaseConstants.enableback = true;
                    myHomeActivity.onBackPressed();
                    LocalBroadcastManager.getInstance(getActivity())
                            .sendBroadcast(new Intent("ACTION_CANCELLED").putExtra("orderId", orderId));
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getArguments().getString("paymenturl"));
        return webView;
    }
}

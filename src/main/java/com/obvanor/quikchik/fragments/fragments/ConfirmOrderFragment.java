package com.obvanor.quikchik.fragments.fragments;

public class ConfirmOrderFragment extends BaseFragment {
    public void callPaymentStatusUpdateAPI(String orderId) {
    }
}

package com.obvanor.quikchik.fragments.fragments;

public class PaymentFragment extends BaseFragment {
}

package com.obvanor.quikchik.fragments.fragments;

public class OfferFragment extends BaseFragment {
}

package com.obvanor.quikchik.fragments.fragments;

public class OrderFragment extends BaseFragment {
    public void backEvent() {
        myHomeActivity.finish();
    }
}

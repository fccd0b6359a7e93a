package com.obvanor.quikchik.fragments.fragments;

import android.content.Intent;

public class MenuDetailFragment extends BaseFragment {
    public void setcallbackOnActivityresult(int requestCode, int resultCode, Intent data) {
    }
}

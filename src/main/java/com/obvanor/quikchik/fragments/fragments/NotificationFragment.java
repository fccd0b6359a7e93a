package com.obvanor.quikchik.fragments.fragments;

public class NotificationFragment extends BaseFragment {
}

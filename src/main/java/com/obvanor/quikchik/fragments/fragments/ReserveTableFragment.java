package com.obvanor.quikchik.fragments.fragments;

public class ReserveTableFragment extends BaseFragment {
}

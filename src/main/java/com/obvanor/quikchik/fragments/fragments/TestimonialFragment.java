package com.obvanor.quikchik.fragments.fragments;

public class TestimonialFragment extends BaseFragment {
}

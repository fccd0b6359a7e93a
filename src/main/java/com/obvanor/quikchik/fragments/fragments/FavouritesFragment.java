package com.obvanor.quikchik.fragments.fragments;

public class FavouritesFragment extends BaseFragment {
}

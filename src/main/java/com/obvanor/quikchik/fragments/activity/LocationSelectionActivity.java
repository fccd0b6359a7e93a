package com.obvanor.quikchik.fragments.activity;

public class LocationSelectionActivity extends GlobalActivity {
}

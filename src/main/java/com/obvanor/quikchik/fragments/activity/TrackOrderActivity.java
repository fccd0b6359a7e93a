package com.obvanor.quikchik.fragments.activity;

public class TrackOrderActivity extends GlobalActivity {
}

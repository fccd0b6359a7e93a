package com.obvanor.quikchik.fragments.activity;

public class RestaurantActivity extends GlobalActivity {
}

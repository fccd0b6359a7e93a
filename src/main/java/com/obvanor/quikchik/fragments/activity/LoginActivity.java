package com.obvanor.quikchik.fragments.activity;

public class LoginActivity extends GlobalActivity {
}

package com.obvanor.quikchik.fragments.activity;

public class RegistrationActivity extends GlobalActivity {
}

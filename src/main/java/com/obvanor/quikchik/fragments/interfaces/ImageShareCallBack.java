/*
 * Declares one callback, onShareSuccess, taking no arguments and returning nothing.
 */
package com.obvanor.quikchik.fragments.interfaces;

public interface ImageShareCallBack {
    void onShareSuccess();
}

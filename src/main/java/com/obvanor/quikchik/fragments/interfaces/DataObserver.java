/*
 * Callback for model API calls, reporting success or failure with the request code.
 */
package com.obvanor.quikchik.fragments.interfaces;

import com.obvanor.quikchik.fragments.api.RequestCode;

public interface DataObserver {

    public void OnSuccess(RequestCode requestCode);

    public void OnFailure(String errorMessage, RequestCode requestCode);
}

/*
 * Runs as a WorkManager job that sends the stored device token through DeviceTokenModel's update
 * call. Once that call returns, the job reports success, so WorkManager does not retry it.
 */
package com.obvanor.quikchik.fragments.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvanor.quikchik.fragments.models.DeviceTokenModel;

/** Background work: sends the stored device token to the restaurant's service. */
public class UpdateFCMToken extends Worker {

    public UpdateFCMToken(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        new DeviceTokenModel().callUpdateDeviceTokenAPI(getApplicationContext());
        return Result.success();
    }
}

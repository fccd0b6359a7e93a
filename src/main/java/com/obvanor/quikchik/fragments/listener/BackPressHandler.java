/*
 * Base fragment that registers itself with its hosting activity so the activity can route back
 * presses to it. The activity must implement BackHandlerInterface. onCreate checks for it and
 * stores it, and onStart, which runs afterwards, reports this fragment as the selected one.
 */
package com.obvanor.quikchik.fragments.listener;

import android.os.Bundle;

import com.obvanor.quikchik.fragments.fragments.BaseFragment;

public abstract class BackPressHandler extends BaseFragment {
    protected BackHandlerInterface backHandler;


    public interface BackHandlerInterface {
        void setSelectedFragment(BackPressHandler backPressHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandler = (BackHandlerInterface) getActivity();
        }
    }



    public abstract boolean onBackPressed();


    @Override
    public void onStart() {
        super.onStart();
        backHandler.setSelectedFragment(this);
    }

}

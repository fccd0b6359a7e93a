/*
 * Declares one callback that receives the View a click event concerns.
 */
package com.obvanor.quikchik.fragments.listener;

import android.view.View;

public interface ClickEvent {

	public void onClickEvent(final View view);
}

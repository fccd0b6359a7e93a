package com.obvanor.quikchik.fragments.interfaces;

/**
 * Hour and minute are passed as strings, not numbers.
 */
public interface TimePickerInterface {
	/**
	 * Returns back the user selected time to given object
	 * @param hourOfDay	selected hour
	 * @param minute	selected minute
	 */
	public void onTimeSet(String hourOfDay , String minute);
	
}

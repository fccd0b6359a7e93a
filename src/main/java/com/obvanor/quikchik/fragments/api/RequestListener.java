package com.obvanor.quikchik.fragments.api;

/**
 * Receives request outcomes. The data argument is whatever ResponseManager produced: a model, a
 * List, the raw String, or null.
 */
public interface RequestListener {
	/**
	 * Called when a request finished successfully.
	 * 
	 * @param methodCode the request that finished
	 * @param data the parsed response
	 */
	public void onRequestComplete(RequestCode methodCode, Object data);

	/**
	 * Called when a request failed.
	 * 
	 * @param errorTitle the error message
	 * @param requestErrorCode the error code
	 * @param methodCode the request that failed
	 */
	public void onRequestError(String errorTitle, int requestErrorCode,
			RequestCode methodCode);

}

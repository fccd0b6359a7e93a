/*
 * Turns each call into a Volley StringRequest on one shared queue. post sends a JSON body and
 * postPair sends form fields, both through send. A path not starting with http is appended to
 * base_url, and its answer is checked for the envelope in deliver; an absolute URL's answer is
 * parsed as it comes. The body then goes to ResponseManager with the request code. The listener
 * gets onRequestComplete with the parsed object, or onRequestError with a message and an HTTP
 * code, 0 when none exists. An optional progress dialog opens before sending and is dismissed on
 * both outcomes.
 */
package com.obvanor.quikchik.fragments.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.obvanor.quikchik.R;
import com.obvanor.quikchik.fragments.enumeration.RequestType;
import com.obvanor.quikchik.fragments.utils.Debug;
import com.obvanor.quikchik.fragments.utils.Utils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the app's requests to the restaurant's web service (its base URL is the base_url setting)
 * or to an absolute URL, and hands the parsed answer to the listener on the main thread. The
 * service wraps every answer in an envelope: a status of 1 is success, anything else an error
 * whose message is shown.
 */
public class RestClient {

    /**
     * One Gson instance shared by every ResponseManager parse.
     */
    public static Gson gson = new Gson();
    private static RestClient instance;

    private RequestQueue queue;
    /**
     * The application context the queue was built for; a different one makes queue() build a new
     * queue.
     */
    private Context queueContext;

    public static RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    /**
     * Sends body as JSON (no body for a GET). With showProgress an activity shows a progress
     * dialog until the answer arrives; cancelable tells whether back may close it.
     */
    public void post(Context context, String methodOrUrl, final JSONObject body, RequestListener listener,
                     RequestCode requestCode, boolean cancelable, RequestType requestType, boolean showProgress) {
        // Only the three GET types choose GET; every other type, null included, is sent as POST.
        int method = requestType == RequestType.GET || requestType == RequestType.STRING_REQUEST_GET
                || requestType == RequestType.JSON_REQUEST_GET ? Request.Method.GET : Request.Method.POST;
        // The JSON goes as UTF-8 bytes; with a null body, getBody falls back to Volley's default,
        // and since params are null here a GET carries no body.
        send(context, methodOrUrl, method, body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8", null, listener, requestCode, cancelable, showProgress);
    }

    /** Sends params as form fields. */
    public void postPair(Context context, String methodName, Map<String, String> params, RequestListener listener,
                         RequestCode requestCode, boolean showProgress, RequestType requestType) {
        // Always cancelable; body and content type stay null, so Volley encodes the params as the
        // form body through getParams.
        send(context, methodName, Request.Method.POST, null, null, params, listener, requestCode, true, showProgress);
    }

    private void send(final Context context, String methodOrUrl, int method, final byte[] body, final String contentType,
                      final Map<String, String> params, final RequestListener listener, final RequestCode requestCode,
                      boolean cancelable, boolean showProgress) {
        // Example: orders/list becomes base_url followed by orders/list and gets the envelope
        // check, while a value starting with http is used as given and skips it.
        final boolean ownService = !methodOrUrl.startsWith("http");
        String url = ownService ? context.getString(R.string.base_url) + methodOrUrl : methodOrUrl;
        // Created before the request so it covers the whole wait; null when no dialog is wanted.
        final ProgressDialog progress = showProgress(context, cancelable, showProgress);
        Debug.trace("Request:", url);
        StringRequest request = new StringRequest(method, url, response -> {
            dismiss(progress);
            deliver(context, response, ownService, listener, requestCode);
        }, error -> {
            dismiss(progress);
            // Timeouts and connection failures have no networkResponse, so the code passed is 0;
            // the message is the generic network_error text, never the server's.
            listener.onRequestError(Utils.getAppKeyValue(context, R.string.network_error), error.networkResponse == null ? 0 : error.networkResponse.statusCode, requestCode);
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Falls back to Volley, which encodes getParams as the form body.
                return body != null ? body : super.getBody();
            }

            @Override
            public String getBodyContentType() {
                return contentType != null ? contentType : super.getBodyContentType();
            }

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Answers are not cached, so every call reaches the server.
        request.setShouldCache(false);
        // 30-second timeout, no retries and a backoff multiplier of 1, so a failed POST is never
        // sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        queue(context).add(request);
    }

    private void deliver(Context context, String response, boolean ownService, RequestListener listener, RequestCode requestCode) {
        Object data;
        String error = null;
        try {
            JSONObject envelope = ownService ? new JSONObject(response) : null;
            // A missing status counts as 0 and so as an error: status 2 with message Closed gives
            // onRequestError with Closed, while status 1 goes on to parsing.
            if (envelope != null && envelope.optInt(context.getString(R.string.key_status), 0) != 1) {
                // Without a message field, the generic network_error text is used.
                error = envelope.optString(context.getString(R.string.key_message), Utils.getAppKeyValue(context, R.string.network_error));
            }
            data = error == null ? ResponseManager.parseResponse(requestCode, response, gson) : null;
        } catch (Exception e) {
            e.printStackTrace();
            error = Utils.getAppKeyValue(context, R.string.network_error);
            data = null;
        }
        if (error != null) {
            listener.onRequestError(error, 0, requestCode);
        } else {
            listener.onRequestComplete(requestCode, data);
        }
    }

    private RequestQueue queue(Context context) {
        Context app = context.getApplicationContext();
        // The queue is kept across calls and rebuilt only when the application context changes;
        // the old queue is stopped first so its dispatcher threads end.
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app, new HurlStack());
            queueContext = app;
        }
        return queue;
    }

    @SuppressWarnings("deprecation")
    private ProgressDialog showProgress(Context context, boolean cancelable, boolean showProgress) {
        // Returns null when no dialog was asked for, when the context is not an Activity, or when
        // the activity is finishing, because a dialog needs a live window.
        if (!showProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog progress = new ProgressDialog(context);
        progress.setCancelable(cancelable);
        progress.show();
        return progress;
    }

    @SuppressWarnings("deprecation")
    private void dismiss(ProgressDialog progress) {
        if (progress != null && progress.isShowing()) {
            try {
                progress.dismiss();
            } catch (IllegalArgumentException e) {
                // dismiss throws IllegalArgumentException when the dialog's window is no longer
                // attached, such as after its activity was destroyed; catching it lets the answer
                // still reach the listener.
                e.printStackTrace();
            }
        }
    }
}

/*
 * Passes a result back to JavaScript running in a ClutchView. call encodes the object with
 * ClutchUtils.jsonEncode and loads a javascript: URL that invokes Clutch.Core.callCallback with
 * the stored callback id. Results that cannot be encoded are only logged.
 */
package com.bellelin;

import android.util.Log;

public class ClutchCallback {

    private static final String TAG = "ClutchCallback";
    private ClutchView clutchWebView = null;
    private String callbackId = null;

    public ClutchCallback (ClutchView clutchWebView, String callbackId) {
        this.clutchWebView = clutchWebView;
        this.callbackId = callbackId;
    }

    public void call (Object result ) {

        // Encode data as JSON; null means the object couldn't be serialized
        String jsonArgs = ClutchUtils.jsonEncode(result);

        if (jsonArgs == null) {
            Log.e(TAG, "Object " + result + " couldn't be sent back to Clutch JavaScript.");
        } else {
            // callbackId is pasted in unquoted, so it must already be a valid JavaScript
            // expression, such as a numeric id.
            clutchWebView.loadUrl("javascript:Clutch.Core.callCallback(" + callbackId + ", " + jsonArgs + ")");
        }

    }

}

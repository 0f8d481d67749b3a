package com.bellelin;

/**
 * Both callbacks ignore their results. Subclasses override them to react.
 */
public class ClutchAPIDownloadResponseHandler extends ClutchAPIResponseHandler {

	public void onSuccess(String resp) {
		// Do nothing by default, place your own code in here
	}
	
	public void onFailure(Throwable error, String response) {
		// Do nothing by default, place your own code in here
	}

}

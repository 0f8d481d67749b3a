// Stand-in for the Chartboost ad service, which is not rebuilt here: each call logs what it was
// asked, with the app id it was started with, and shows no ad.
package com.cyvotec;

import android.app.Activity;
import android.util.Log;

public class ChartBoostHelper {
	private static final String TAG = "ChartBoostHelper";

	private String sAppID;

	public void onCreate(Activity activity, String appId, String appSig) {
		sAppID = appId;
		Log.v(TAG, "onCreate " + appId + " " + appSig);
	}

	public void onStart(Activity activity) {
		Log.v(TAG, "onStart " + sAppID);
	}

	public void onStop(Activity activity) {
		Log.v(TAG, "onStop " + sAppID);
	}

	public void onDestroy(Activity activity) {
		Log.v(TAG, "onDestroy " + sAppID);
	}

	public void showChartboostAd() {
		Log.v(TAG, "showChartboostAd " + sAppID);
	}

	public void showChartboostMoreApps() {
		Log.v(TAG, "showChartboostMoreApps " + sAppID);
	}
}

/*
 * Counts app launches in private shared preferences and, from the third launch on, shows a dialog
 * asking the player to rate the app on its store page. Each call to app_launched raises the stored
 * count before checking it. The Rate and No thanks buttons set a flag that makes every later call
 * return at once. Remind me later changes neither value, so the prompt comes back on the next
 * launch.
 */
package com.cyvotec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, once there are enough, asks the player to rate the game on its store page.
 */
public class AppRater {
	private final static String PREFS_NAME = "apprater";
	private final static String LAUNCH_COUNT = "launch_count";
	private final static String DONT_SHOW_AGAIN = "dontshowagain";

	private final static int LAUNCHES_UNTIL_PROMPT = 3;

	public void app_launched(Context context, String sAppName, String sPackageName) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		// Counting starts from 0, so the first launch stores 1 and the third stores 3, the first
		// value to reach the prompt threshold.
		long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).apply();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(context, prefs, sAppName, sPackageName);
		}
	}

	private void showRateDialog(final Context context, final SharedPreferences prefs, String sAppName,
			final String sPackageName) {
		new AlertDialog.Builder(context)
			.setTitle(sAppName)
			.setMessage("If you enjoy playing " + sAppName + ", please take a moment to rate it. Thanks for your support!")
			.setPositiveButton("Rate " + sAppName, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + sPackageName)));
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
				}
			})
			.setNeutralButton("Remind me later", null)
			.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
				}
			})
			.show();
	}
}

/*
 * Turns a received broadcast into a posted notification. It reads the id and message extras,
 * builds a tap intent that reopens launcher with the same two extras, and posts the notification
 * under that id.
 */
package com.cyvotec.GoldenUdders;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvotec.GoldenUdders.launcher.launcher;

/**
 * Posts the notification that launcher.showLocalNotification scheduled. Tapping it brings the
 * launcher forward with the same notification_id and message.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id falls back to 0, so broadcasts without one replace each other's
		// notification.
		int notificationId = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");

		Intent launchIntent = new Intent(context, launcher.class);
		launchIntent.putExtra("notification_id", notificationId);
		launchIntent.putExtra("message", message);
		// Using the notification id as the request code keeps each id's pending intent separate,
		// and FLAG_UPDATE_CURRENT refreshes its extras when the same id fires again.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, launchIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
			.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
			.setContentText(message)
			.setSmallIcon(R.drawable.icon)
			.setContentIntent(contentIntent)
			.setAutoCancel(true)
			.build();

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, notification);
	}
}

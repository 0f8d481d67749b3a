/*
 * Drives launcher's static local-notification calls under Robolectric and reads the results from
 * the shadow alarm and notification managers. One test fires the alarm by hand and follows it to
 * the posted notification and its tap intent. The other checks which alarms cancelling and a
 * pause-resume remove.
 */
package com.cyvotec.GoldenUdders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyvotec.GoldenUdders.launcher.launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationReceiverTest {

	@Test
	public void firedAlarmPostsTheMessageAndItsTapReturnsToTheLauncher() throws Exception {
		launcher activity = Robolectric.buildActivity(launcher.class).setup().get();
		long before = System.currentTimeMillis();
		launcher.showLocalNotification("The cows miss you", 3600, 7);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The trigger time must be 3600 seconds, as milliseconds, after the time read before
		// scheduling, with 5 seconds' slack for the time the call takes.
		assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 3600 * 1000L) < 5000);

		// Sending the alarm's PendingIntent delivers the broadcast. Idling the main looper lets
		// the receiver run before the notification is looked up by id 7.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf((NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		assertEquals("The cows miss you", notification.extras.getString(Notification.EXTRA_TEXT));
		// The title is the application label.
		assertEquals("Golden Udders", notification.extras.getString(Notification.EXTRA_TITLE));

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(launcher.class.getName(), tap.getComponent().getClassName());
		assertEquals(7, tap.getIntExtra("notification_id", 0));
		assertEquals("The cows miss you", tap.getStringExtra("message"));
	}

	@Test
	public void cancelAndResumeRemoveOnlyTheirTagsAlarm() {
		ActivityController<launcher> controller = Robolectric.buildActivity(launcher.class).setup();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
		launcher.showLocalNotification("Milking time", 60, 3);
		launcher.cancelLocalNotification(3);
		assertNull(alarms.getNextScheduledAlarm());

		launcher.showLocalNotification("Milking time", 60, 3);
		// Pausing and resuming the activity also clears the alarm for id 3, without an explicit
		// cancel.
		controller.pause().resume();
		assertNull(alarms.getNextScheduledAlarm());

		launcher.showLocalNotification("Feeding time", 60, 4);
		launcher.showLocalNotification("Milking time", 60, 3);
		launcher.cancelLocalNotification(3);
		// With alarms for ids 4 and 3 scheduled, cancelling 3 leaves exactly the one for 4.
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}

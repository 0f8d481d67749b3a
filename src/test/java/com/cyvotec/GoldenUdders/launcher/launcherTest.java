package com.cyvotec.GoldenUdders.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/**
 * Exercises the launcher activity under Robolectric. It checks which Chartboost app id and
 * signature the activity starts ChartBoostHelper with and which helper calls the free and paid
 * builds make. It also checks popup height, back handling, URL opening and the rate prompt. Helper
 * calls are checked through the lines ChartBoostHelper logs under its tag, and dialogs through
 * ShadowAlertDialog, which is reset before checking that no new dialog appears. The build type is
 * set by swapping the application's package name, and the device maker through ShadowBuild.
 */
@RunWith(RobolectricTestRunner.class)
public class launcherTest {

	/** An application whose package name marks the paid build. */
	public static class PaidApplication extends Application {
		@Override
		public String getPackageName() {
			return "com.cyvotec.GoldenUddersPaid";
		}
	}

	/**
	 * Collects the messages ChartBoostHelper logged under its tag, in order, so each test can
	 * compare the whole call sequence at once.
	 */
	private static List<String> helperLog() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChartBoostHelper")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void freeBuildStartsTheHelperWithTheGooglePlayPairAndForwardsItsLifecycle() {
		ActivityController<launcher> controller = Robolectric.buildActivity(launcher.class).setup();
		launcher activity = controller.get();
		assertTrue(activity.isFreeVersion());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		activity.showChartboostAd();
		// Pause, stop and destroy run in that order, so the helper's onStop and onDestroy lines
		// follow the ad request in the log.
		controller.pause().stop().destroy();
		assertEquals(List.of(
				"onCreate googleplay-chartboost-app-id googleplay-chartboost-app-signature",
				"onStart googleplay-chartboost-app-id",
				"showChartboostAd googleplay-chartboost-app-id",
				"onStop googleplay-chartboost-app-id",
				"onDestroy googleplay-chartboost-app-id"), helperLog());
	}

	@Test
	public void amazonDeviceTakesTheAmazonPairAndHasGameCircle() {
		// With the maker set to Amazon, the activity picks the Amazon id and signature, and
		// isGameCircleAvailable returns 1 instead of 0.
		ShadowBuild.setManufacturer("Amazon");
		launcher activity = Robolectric.buildActivity(launcher.class).create().get();
		assertEquals("onCreate amazon-chartboost-app-id amazon-chartboost-app-signature", helperLog().get(0));
		assertEquals(1, activity.isGameCircleAvailable());
	}

	@Test
	@Config(application = PaidApplication.class)
	public void paidBuildShowsNoInterstitialAndKeepsTheLifecycleFromTheHelper() {
		ActivityController<launcher> controller = Robolectric.buildActivity(launcher.class).setup();
		launcher activity = controller.get();
		assertFalse(activity.isFreeVersion());
		activity.showChartboostAd();
		activity.showChartboostMoreApps();
		activity.showAdPopup();
		// The paid build passes onCreate to the helper but none of the later lifecycle calls or
		// the interstitial, while the more-apps request still goes through.
		controller.pause().stop().destroy();
		assertEquals(List.of(
				"onCreate googleplay-chartboost-app-id googleplay-chartboost-app-signature",
				"showChartboostMoreApps googleplay-chartboost-app-id"), helperLog());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void popupHeightIsFiftyDpAndGameCircleNeedsAmazon() {
		launcher activity = Robolectric.buildActivity(launcher.class).create().get();
		// At hdpi one dp is 1.5 pixels, so 50 dp gives 75.
		assertEquals(75, activity.getPopupHeight());
		assertEquals(0, activity.isGameCircleAvailable());
	}

	@Test
	public void backFinishesAndGoesHome() {
		launcher activity = Robolectric.buildActivity(launcher.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void spawnURLOpensTheUrlAndIgnoresOneNoAppCanOpen() {
		launcher activity = Robolectric.buildActivity(launcher.class).setup().get();
		activity.spawnURL("https://example.com/more");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/more", view.getDataString());

		// With activity checking on, an intent that no installed app resolves can't be started,
		// and spawnURL must then start nothing rather than throw.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.spawnURL("nothing://opens/this");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void doRateAppPromptsAtTheThresholdAndRateOpensTheStorePage() {
		launcher activity = Robolectric.buildActivity(launcher.class).setup().get();
		activity.doRateApp();
		activity.doRateApp();
		// The first two calls stay below the prompt threshold of 3, so no dialog exists yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.doRateApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Golden Udders", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.cyvotec.GoldenUdders", market.getDataString());

		// Resetting the shadow's record means a null result below shows that this call opened no
		// dialog, since the rate choice ended the prompts.
		ShadowAlertDialog.reset();
		activity.doRateApp();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noThanksEndsThePromptsWhileLaterKeepsThem() {
		launcher activity = Robolectric.buildActivity(launcher.class).setup().get();
		for (int i = 0; i < 3; i++) {
			activity.doRateApp();
		}
		// Remind me later keeps the prompts, so the next call shows the dialog again. No thanks
		// then ends them without opening any store page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();
		activity.doRateApp();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		ShadowAlertDialog.reset();
		activity.doRateApp();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}

/*
 * Main activity that works out at startup whether it is the free or paid build from its package
 * name. It sets up Chartboost with Amazon or Google Play ids, chosen by the device maker, and
 * forwards start, stop and destroy to the ad helper only in the free build. Static methods
 * schedule and cancel local notifications through AlarmManager. They use sActivity, which onCreate
 * sets, so they need an instance to have been created first. A native library is loaded when the
 * class loads.
 */
package com.cyvotec.GoldenUdders.launcher;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyvotec.AppRater;
import com.cyvotec.ChartBoostHelper;
import com.cyvotec.GoldenUdders.LocalNotificationReceiver;
import com.cyvotec.GoldenUdders.R;
import com.cyvotec.LSGooglePlayBase;

import java.util.Calendar;

public class launcher extends LSGooglePlayBase {
	private final static String TAG = "nagulike";
	
	boolean adsinited = false;

	LinearLayout layout;
	launcher _activity;

	boolean bIsFree = true;
	
	LinearLayout mainLayout;
	
	PopupWindow popUp;
	
	// ChartBoostHelper
	public ChartBoostHelper cbHelper = new ChartBoostHelper();

	AppRater appRater = new AppRater();

	@Override
	public void onResume() {
		super.onResume();
		
		// nLastNotificationTag starts at 0, so before anything is scheduled this cancels tag 0.
		// Android runs onCreate, which sets sActivity, before onResume.
		cancelLocalNotification(nLastNotificationTag);
	}

	@Override
	public void onPause() {		

		super.onPause();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Falls back to 0 when the intent carries no id. The keys match those written in
		// getPendingIntent.
		int notificationId = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");

		Log.v(TAG, "onNewIntent message " + message);
		Log.v(TAG, "onNewIntent notificationId " + notificationId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		_activity = this;

		
		String sPackageName = getApplicationContext().getPackageName();
		String sPaidString = "paid";
		bIsFree = true;

		// The match ignores case, so a package name ending in ".Paid" or ".paid" makes this the
		// paid build.
		if (sPackageName.toLowerCase().contains(sPaidString.toLowerCase()))
		{
			// if string contains "paid" we are not the free version
			bIsFree = false;
		}
		
		//init Chartboost
		initChartboost();
		
		// The static notification methods dereference sActivity and would fail before this
		// assignment.
		sActivity = this;
	}

	void doRateApp() {
		// Runs on the UI thread so it can be called from other threads; it builds a fresh AppRater
		// for each call.
		runOnUiThread(new Runnable() {
			public void run() {

				Context context = launcher.this; // Context, e.g. an Activity.

				String sPackageName = context.getPackageName();
				int stringId = context.getApplicationInfo().labelRes;
				String sAppName = context.getString(stringId);

				Log.d("AppRater", "AppName = " + sAppName);
				Log.d("AppRater", "PackageName = " + sPackageName);

				AppRater appRater = new AppRater();
				appRater.app_launched(context, sAppName, sPackageName);

			}
		});
	}

	public int getPopupHeight() {
		float fDensity = getResources().getDisplayMetrics().density;
		// Converts 50 dp to pixels. For example, density 2.0 gives 100 and density 1.5 gives 75;
		// the cast truncates any fraction.
		return (int) (50.0f * fDensity);
	}

		public int isGameCircleAvailable() {
			// The match is exact and case-sensitive, so only "Amazon" returns 1.
			if (Build.MANUFACTURER.equals("Amazon")){
				return 1;
			}
			return 0;
	}
	
	
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //	CHART BOOST 
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
        
    public void initChartboost()
    {

		String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.v("Chartboost",android_id);


		String androidBuildManufacturer = android.os.Build.MANUFACTURER;
		String androidBuildModel = android.os.Build.MODEL;


		Log.v("Chartboost","XXX Android Manufacturer is "+androidBuildManufacturer);
		Log.v("Chartboost","XXX Android Model is "+androidBuildModel);

						
        // This uses the same exact-match test as isGameCircleAvailable. It picks the Amazon or
        // Google Play string resources for the Chartboost app id and signature.
        if (androidBuildManufacturer.equals("Amazon") ){
        					// Create ChartBoost
        					Log.v("Chartboost", "Creating Amazon CB");

        					String sAppID = getResources().getString(R.string.amzcbappid);
        					String sAppSig = getResources().getString(R.string.amzcbappsig);

        	// The helper is created in both builds, while its lifecycle calls below run only when
        	// bIsFree is true.
        	cbHelper.onCreate(this,
        		sAppID, sAppSig);

        } else {
        					// Create ChartBoost
        					Log.v("Chartboost", "Creating GooglePlay CB");
        	String sAppID = getResources().getString(R.string.googcbappid);
        	String sAppSig = getResources().getString(R.string.googcbappsig);

        	cbHelper.onCreate(this,
        		sAppID, sAppSig);
        	
        }
        
 
		
	}
    
	
	
	public void showChartboostAd() {
		// Interstitial ads appear only in the free build; showChartboostMoreApps is not gated.
		if(bIsFree)
			cbHelper.showChartboostAd();
	}
	
	public void showChartboostMoreApps() {
		cbHelper.showChartboostMoreApps();
	}
	
	
	
	
	public void showAdPopup() {

		Log.d("AdMob", "showAdPopup");
		
		// Both branches only log; no ad is shown.
		if (adsinited) 	{
			Log.d("AdMob", "showAdPopup failed");
		} else {
			Log.d("AdMob", "showAdPopup dont have adView");
		}
	}
	
	
	
	
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //	CHART BOOST LIFECYCLE
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    
	@Override
	  protected void onStart()
	  {
	    super.onStart();

		
		
	    if(bIsFree)
	    	cbHelper.onStart(this);
	  }

	  @Override
	  protected void onStop()
	  {
	    super.onStop();

		  

		if(bIsFree)
			cbHelper.onStop(this);
	  }

	  @Override
	  public void onDestroy()
	  {	    
	    // The ad helper is torn down before the activity's own destroy runs.
	    if(bIsFree)
	    	cbHelper.onDestroy(this);


		  super.onDestroy();
	  }

	@Override
	public void onBackPressed() {
		Log.v("BackButton", "pressed");


			Log.v("BackButton", "with no advert");

			// The default back handling finishes the activity, then the HOME intent brings the
			// home screen forward. NEW_TASK is set on this intent.
			super.onBackPressed();

			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);


	}

	public void spawnURL(String urlToLaunch){

		Log.v("argh", "java spawnURL " + urlToLaunch);

		// When no app can handle the URL, the exception is swallowed and nothing opens.
		try{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToLaunch));
			startActivity(browserIntent);
		}catch(ActivityNotFoundException anfe){
			//done nothing
		}
	}

	public boolean isFreeVersion() {
		return bIsFree;
	}

	//-------------------------------------------------------------
	//
	// Code for Android Local Notification
	//
	//-------------------------------------------------------------

	private static Activity sActivity;
	private static int nLastNotificationTag = 0;

	static
	{
		// The library loads once, on first use of the class; if it is missing, an
		// UnsatisfiedLinkError stops the class from loading.
		System.loadLibrary("JavaToNative_Android_10");
	}

	public static void showLocalNotification(String message, int interval, int tag) {

		// Clears any alarm already set for this tag and records the tag, so the next onResume
		// cancels this notification.
		launcher.cancelLocalNotification(tag);

		nLastNotificationTag = tag;
		Log.v(TAG, "showLocalNotification " + message);

		PendingIntent sender = getPendingIntent(message, tag);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// interval is in seconds. For example, 3600 fires an hour from now, and 0 or a negative
		// value gives a time already past.
		calendar.add(Calendar.SECOND  , interval );	

		AlarmManager am = (AlarmManager) sActivity.getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast.
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}

	public static void cancelLocalNotification(int tag) {
		Log.v(TAG, "cancelLocalNotification");
		
		// A null message builds an intent without extras. It still matches the scheduled one,
		// because PendingIntent matching ignores extras and compares component and request code.
		PendingIntent sender = launcher.getPendingIntent(null, tag);

		AlarmManager am = (AlarmManager) sActivity.getSystemService(ALARM_SERVICE);
		am.cancel(sender);
	}
	
	private static PendingIntent getPendingIntent(String message, int tag) {
		Log.v(TAG, "getPendingIntent " + tag);
		
		if(message != null )
		{
			Log.v(TAG, "getPendingIntent " + message); 			
		}
		else
		{
			Log.v(TAG, "getPendingIntent null"); 
		}

		Intent i = new Intent(sActivity.getApplicationContext(),
				LocalNotificationReceiver.class);
		
		// Extras are added only when scheduling, since the cancel path passes null.
		if(message != null)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("notification_id", tag);
			bundle.putString("message", message);
			i.putExtras(bundle);	
		}

		// The tag is the request code, so each tag has its own alarm: scheduling a tag replaces
		// only that tag's pending one, and cancelling a tag cancels only it.
		return PendingIntent.getBroadcast(sActivity, tag, i, PendingIntent.FLAG_UPDATE_CURRENT);
	}

 

  
}

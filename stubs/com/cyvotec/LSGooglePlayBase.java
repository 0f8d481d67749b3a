// Stand-in for the Google Play games base activity, a sign-in service that is not rebuilt here:
// an Activity and nothing more.
package com.cyvotec;

import android.app.Activity;

public class LSGooglePlayBase extends Activity {
}

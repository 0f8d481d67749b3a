package com.bellelin;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that runs the Clutch JavaScript, which ClutchCallback calls back into.
 */
public class ClutchView extends WebView {

    /**
     * With only this constructor, the view cannot be inflated from layout XML.
     */
    public ClutchView(Context context) {
        super(context);
    }

}

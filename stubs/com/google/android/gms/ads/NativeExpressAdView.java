// Stand-in for the ads SDK's NativeExpressAdView, which no registry here serves: an empty view that
// a layout can hold. loadAd calls no ad service and writes a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("NativeExpressAdView", "loadAd " + getResources().getResourceEntryName(getId()));
    }
}

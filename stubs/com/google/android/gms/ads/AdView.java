// Stand-in for the Google Mobile Ads SDK class of this name (the ad service is not used here):
// a stand-in with the published API that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Never fills: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}

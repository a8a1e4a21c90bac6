// Stand-in for the Google Mobile Ads SDK class of this name (the ad service is not used here):
// a stand-in with the published callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

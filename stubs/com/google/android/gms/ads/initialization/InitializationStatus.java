// Stand-in for the Google Mobile Ads SDK class of this name (the ad service is not used here):
// a stand-in; no ad adapters, so it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

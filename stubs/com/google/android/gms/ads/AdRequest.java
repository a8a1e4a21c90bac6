// Stand-in for the Google Mobile Ads SDK class of this name (the ad service is not used here):
// a stand-in with the published API; the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

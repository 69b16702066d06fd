/*
 * Stand-in for the Google Mobile Ads AdRequest: the build cannot have the ad service, so a request
 * carries nothing and no ad is ever served.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

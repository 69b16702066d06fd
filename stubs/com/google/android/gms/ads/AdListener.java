/*
 * Stand-in for the Google Mobile Ads AdListener: the callbacks an ad would report; the stand-in
 * ads never load, so none is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

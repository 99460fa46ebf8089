/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the ad callbacks that
 * the app overrides. No ad is ever served, so only onAdFailedToLoad is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

// Stand-in for the ads SDK's AdListener (an ad service: not rebuilt).
package com.google.android.gms.ads;

/**
 * The library's listener also has onAdClosed and onAdClicked.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

// Stand-in for the ads SDK's OnInitializationCompleteListener (an ad service: not rebuilt).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

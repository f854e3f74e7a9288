// Stand-in for the ads SDK's AdError (an ad service: not rebuilt).
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    /**
     * Code and message are kept but have no getters, unlike the library's class.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

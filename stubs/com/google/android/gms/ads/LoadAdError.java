// Stand-in for com.google.android.gms.ads.LoadAdError of Google Mobile Ads (no served version fits).
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
